package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AdvanceDrawerLayout library (not served by any registry).
 * A DrawerLayout that, while a drawer with settings slides open, shrinks the content view towards
 * the given scale, rounds its corners up to the given radius, lifts it to the given elevation and
 * moves it along with the drawer.
 */
public class AdvanceDrawerLayout extends DrawerLayout {

    /** Per-side settings, keyed by absolute gravity (Gravity.LEFT / Gravity.RIGHT). */
    private final Map<Integer, Setting> settings = new HashMap<>();

    public AdvanceDrawerLayout(@NonNull Context context) {
        super(context);
        listenToSlides();
    }

    public AdvanceDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        listenToSlides();
    }

    public AdvanceDrawerLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenToSlides();
    }

    private void listenToSlides() {
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                applyEffect(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        settingFor(gravity).scale = scale;
    }

    public void setRadius(int gravity, float radius) {
        settingFor(gravity).radius = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        settingFor(gravity).elevation = elevation;
    }

    /** Turns the effect on for that side with the values set so far (none: content only moves). */
    public void useCustomBehavior(int gravity) {
        settingFor(gravity);
    }

    private Setting settingFor(int gravity) {
        int side = absoluteSide(gravity);
        Setting setting = settings.get(side);
        if (setting == null) {
            setting = new Setting();
            settings.put(side, setting);
        }
        return setting;
    }

    private int absoluteSide(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applyEffect(View drawerView, float offset) {
        int side = absoluteSide(((LayoutParams) drawerView.getLayoutParams()).gravity);
        Setting setting = settings.get(side);
        View content = findContentView();
        if (setting == null || content == null) {
            return;
        }
        boolean left = side == Gravity.LEFT;
        float scale = 1f - (1f - setting.scale) * offset;
        content.setPivotX(left ? 0f : content.getWidth());
        content.setPivotY(content.getHeight() / 2f);
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX((left ? 1 : -1) * drawerView.getWidth() * offset);
        content.setElevation(setting.elevation * offset);
        final float radius = setting.radius * offset;
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        content.setClipToOutline(radius > 0f);
    }

    /** The child that is not a drawer (its layout gravity is none). */
    private View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                return child;
            }
        }
        return null;
    }

    private static final class Setting {
        float scale = 1f;
        float radius = 0f;
        float elevation = 0f;
    }
}
