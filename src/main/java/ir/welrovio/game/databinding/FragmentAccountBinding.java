/*
 * Binds the fragment_account layout: a ScrollView root holding two MaterialButtons, three
 * TextInputEditText fields, one EditText and three TextViews. Either inflate overload produces the
 * tree and hands its root to bind. bind looks up each id in turn and builds the binding only when
 * all nine are found. The fields are final and set once in the private constructor, so a binding
 * refers to one fixed set of views from a single inflated tree.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ir.welrovio.game.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, so the view at this id may be any TextView subclass. The assignment from
   * findChildViewById is a generic cast, so a view of an unrelated type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final TextView btnAccountBack;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnUpdateDisplayName;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etCurrentPassword;

  /**
   * Unlike the three TextInputEditText fields, this one is a plain EditText, so callers cannot
   * rely on TextInputEditText methods here.
   */
  @NonNull
  public final EditText etDisplayName;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvUsername;

  private FragmentAccountBinding(@NonNull ScrollView rootView, @NonNull TextView btnAccountBack,
      @NonNull MaterialButton btnChangePassword, @NonNull MaterialButton btnUpdateDisplayName,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etCurrentPassword,
      @NonNull EditText etDisplayName, @NonNull TextInputEditText etNewPassword,
      @NonNull TextView tvAvatar, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnAccountBack = btnAccountBack;
    this.btnChangePassword = btnChangePassword;
    this.btnUpdateDisplayName = btnUpdateDisplayName;
    this.etConfirmPassword = etConfirmPassword;
    this.etCurrentPassword = etCurrentPassword;
    this.etDisplayName = etDisplayName;
    this.etNewPassword = etNewPassword;
    this.tvAvatar = tvAvatar;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than inside the inflater, and addView runs before
    // bind checks the children. A failing bind therefore leaves the root already added to parent,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the same order as the fields, so the exception reports the earliest missing
    // view in that order. For example, if only tvAvatar is absent, the seven lookups before it
    // succeed, id is left at R.id.tvAvatar, and the message ends with that view's resource name.
    missingId: {
      id = R.id.btnAccountBack;
      TextView btnAccountBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountBack == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnUpdateDisplayName;
      MaterialButton btnUpdateDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateDisplayName == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etCurrentPassword;
      TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.etDisplayName;
      EditText etDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etDisplayName == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new FragmentAccountBinding((ScrollView) rootView, btnAccountBack, btnChangePassword,
          btnUpdateDisplayName, etConfirmPassword, etCurrentPassword, etDisplayName, etNewPassword,
          tvAvatar, tvUsername);
    }
    // Reached only by a break, since the block ends in a return. getResourceName gives the id in
    // package:type/entry form, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
