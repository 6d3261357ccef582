/*
 * Inflates or wraps question_dialog and holds its five named views: the question spinner, the
 * answer field, an answer label and the yes and no buttons. The inflate overloads pass the new
 * root to bind, which looks the views up in field order and stops at the first absent one. Callers
 * get either a binding with every field non-null or a NullPointerException naming the missing id.
 */
package com.valmevo.royal.door.lock.screen.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevo.royal.door.lock.screen.free.R;

/**
 * Binds question_dialog, the forgot-password question shown on the lock screen.
 */
public final class QuestionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerEditText;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView buttonNo;

  @NonNull
  public final TextView buttonYes;

  @NonNull
  public final Spinner questionSpinner;

  private QuestionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerEditText, @NonNull TextView answerText, @NonNull TextView buttonNo,
      @NonNull TextView buttonYes, @NonNull Spinner questionSpinner) {
    this.rootView = rootView;
    this.answerEditText = answerEditText;
    this.answerText = answerText;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.questionSpinner = questionSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent; the
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of nested ifs: any failed lookup breaks out to the shared error path
    // below, with id left pointing at the view that was searched for.
    missingId: {
      id = R.id.answerEditText;
      EditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      TextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      TextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.questionSpinner;
      Spinner questionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (questionSpinner == null) {
        break missingId;
      }

      return new QuestionDialogBinding((ConstraintLayout) rootView, answerEditText, answerText,
          buttonNo, buttonYes, questionSpinner);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // layout id, for example one ending in id/buttonYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
