/*
 * Binds the fragment_announcements layout: a LinearLayout root with one LinearLayout container, a
 * MaterialButton and two TextViews. inflate builds the tree, optionally attaches it, then passes
 * the root to bind. bind looks up the four ids in order. It either returns a binding holding them
 * with the root or throws a NullPointerException naming the first id it could not find.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.welrovio.game.R;

public final class FragmentAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound. Child views put into it later are outside this class and
   * are not checked by bind.
   */
  @NonNull
  public final LinearLayout announcementsFullContainer;

  @NonNull
  public final MaterialButton btnAnnouncementsBack;

  /**
   * bind only finds this TextView and tvAnnouncementsFullLoading; it sets no text or visibility on
   * either.
   */
  @NonNull
  public final TextView tvAnnouncementsFullEmpty;

  @NonNull
  public final TextView tvAnnouncementsFullLoading;

  private FragmentAnnouncementsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout announcementsFullContainer,
      @NonNull MaterialButton btnAnnouncementsBack,
      @NonNull TextView tvAnnouncementsFullEmpty, @NonNull TextView tvAnnouncementsFullLoading) {
    this.rootView = rootView;
    this.announcementsFullContainer = announcementsFullContainer;
    this.btnAnnouncementsBack = btnAnnouncementsBack;
    this.tvAnnouncementsFullEmpty = tvAnnouncementsFullEmpty;
    this.tvAnnouncementsFullLoading = tvAnnouncementsFullLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens next, before bind runs,
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If, say, only tvAnnouncementsFullEmpty is missing, the first two lookups succeed, id is left
    // at that view's id, and the break skips the return.
    missingId: {
      id = R.id.announcementsFullContainer;
      LinearLayout announcementsFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (announcementsFullContainer == null) {
        break missingId;
      }

      id = R.id.btnAnnouncementsBack;
      MaterialButton btnAnnouncementsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnouncementsBack == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementsFullEmpty;
      TextView tvAnnouncementsFullEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementsFullEmpty == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementsFullLoading;
      TextView tvAnnouncementsFullLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementsFullLoading == null) {
        break missingId;
      }

      return new FragmentAnnouncementsBinding((LinearLayout) rootView, announcementsFullContainer,
          btnAnnouncementsBack, tvAnnouncementsFullEmpty, tvAnnouncementsFullLoading);
    }
    // Reached only by a break. The id is turned into its package:type/entry resource name and
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
