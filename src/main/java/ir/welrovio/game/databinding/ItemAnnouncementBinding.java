/*
 * Wraps one announcement item, a MaterialCardView root holding two text views. inflate builds the
 * tree and passes it to bind. bind finds both children by id and throws with the missing view's
 * resource name if either is absent, so a returned binding always has both fields set.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.welrovio.game.R;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvAnnouncementDate;

  @NonNull
  public final TextView tvAnnouncementText;

  /**
   * Private so instances come only from bind, after both lookups have succeeded.
   */
  private ItemAnnouncementBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvAnnouncementDate, @NonNull TextView tvAnnouncementText) {
    this.rootView = rootView;
    this.tvAnnouncementDate = tvAnnouncementDate;
    this.tvAnnouncementText = tvAnnouncementText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card itself as the result, with layout params taken from a non-null
    // parent; attaching, if requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // tvAnnouncementDate is checked first, so when both views are absent the error names
    // tvAnnouncementDate.
    missingId: {
      id = R.id.tvAnnouncementDate;
      TextView tvAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementText;
      TextView tvAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would be.
      return new ItemAnnouncementBinding((MaterialCardView) rootView, tvAnnouncementDate,
          tvAnnouncementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
