/*
 * Inserts placeholder ad items into a sound list or a door list in place, and does nothing when
 * Premium reports an active purchase; both methods use the same stepping loop.
 */
package com.valmevo.royal.door.lock.screen.free.ads;

import com.valmevo.royal.door.lock.screen.free.model.DoorModel;
import com.valmevo.royal.door.lock.screen.free.model.SoundModel;
import com.zipoapps.premiumhelper.Premium;

import java.util.List;

public class AdsUtils {
    private static final int ADS_IN_EVERY_ROW_NUMBER_SOUND = 7;
    private static final int ADS_IN_EVERY_ROW_NUMBER_DOOR = 5;

    public static void maybeInjectAdsSound(List<SoundModel> listItem) {
        if (Premium.hasActivePurchase()) {
            return;
        }

        // size() is re-read after each insert. With 10 sounds, an ad goes in at index 6 (size
        // becomes 11), then i=13 ends the loop. A list with fewer than 7 items gets no ad.
        for (int i = ADS_IN_EVERY_ROW_NUMBER_SOUND -1; i < listItem.size(); i += ADS_IN_EVERY_ROW_NUMBER_SOUND) {
            listItem.add(i, new SoundModel("", SoundModel.ItemType.AD,false));
        }
    }

    public static void maybeInjectAdsDoor(List<DoorModel> listItem) {
        if (Premium.hasActivePurchase()) {
            return;
        }

        // Same loop with a step of 5. With 10 doors, ads land at index 4 and then at index 9,
        // giving a size of 12.
        for (int i = ADS_IN_EVERY_ROW_NUMBER_DOOR -1; i < listItem.size(); i += ADS_IN_EVERY_ROW_NUMBER_DOOR) {
            listItem.add(i, new DoorModel(0, DoorModel.ItemType.AD, false));
        }
    }
}
