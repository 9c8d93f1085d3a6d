/*
 * Binds the fragment_settings layout: a ScrollView root holding one MaterialButton and five
 * LinearLayout rows, all required. inflate builds the layout and passes its root to bind. bind
 * looks up btnLogout and the rowMenu views in a fixed order and only then calls the private
 * constructor. The first view not found ends binding with a NullPointerException naming its id, so
 * every public field of a returned binding is non-null.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.welrovio.game.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final LinearLayout rowMenuAccount;

  @NonNull
  public final LinearLayout rowMenuAnnouncements;

  @NonNull
  public final LinearLayout rowMenuContact;

  @NonNull
  public final LinearLayout rowMenuResults;

  @NonNull
  public final LinearLayout rowMenuSettings;

  /**
   * Private: bind is the only caller, after every lookup has succeeded.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogout,
      @NonNull LinearLayout rowMenuAccount, @NonNull LinearLayout rowMenuAnnouncements,
      @NonNull LinearLayout rowMenuContact, @NonNull LinearLayout rowMenuResults,
      @NonNull LinearLayout rowMenuSettings) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rowMenuAccount = rowMenuAccount;
    this.rowMenuAnnouncements = rowMenuAnnouncements;
    this.rowMenuContact = rowMenuContact;
    this.rowMenuResults = rowMenuResults;
    this.rowMenuSettings = rowMenuSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so the returned view is the layout root that
    // bind expects. Attaching, when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Worked case: if rowMenuContact and rowMenuSettings are both absent, the lookups for
    // btnLogout, rowMenuAccount and rowMenuAnnouncements succeed. rowMenuContact then fails and is
    // reported, and rowMenuSettings is never searched.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rowMenuAccount;
      LinearLayout rowMenuAccount = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuAccount == null) {
        break missingId;
      }

      id = R.id.rowMenuAnnouncements;
      LinearLayout rowMenuAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuAnnouncements == null) {
        break missingId;
      }

      id = R.id.rowMenuContact;
      LinearLayout rowMenuContact = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuContact == null) {
        break missingId;
      }

      id = R.id.rowMenuResults;
      LinearLayout rowMenuResults = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuResults == null) {
        break missingId;
      }

      id = R.id.rowMenuSettings;
      LinearLayout rowMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuSettings == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; another root type throws ClassCastException.
      return new FragmentSettingsBinding((ScrollView) rootView, btnLogout, rowMenuAccount,
          rowMenuAnnouncements, rowMenuContact, rowMenuResults, rowMenuSettings);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
