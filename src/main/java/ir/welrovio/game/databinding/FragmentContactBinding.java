/*
 * Binds the fragment_contact layout: a ScrollView root holding a TextView and two MaterialCardView
 * views. inflate creates the tree from the layout, optionally attaches it, and passes its root to
 * bind. bind finds the three ids in order and returns them in a binding. If any is missing, it
 * throws a NullPointerException with the first missing id's resource name.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.welrovio.game.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, so only the TextView contract is guaranteed for the view at this id. The
   * two fields below are likewise typed as MaterialCardView, not as buttons.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialCardView btnEmail;

  @NonNull
  public final MaterialCardView btnWebsite;

  private FragmentContactBinding(@NonNull ScrollView rootView, @NonNull TextView btnBack,
      @NonNull MaterialCardView btnEmail, @NonNull MaterialCardView btnWebsite) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnWebsite = btnWebsite;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView on the next lines runs before bind and needs a non-null
    // parent; a bind failure then leaves the root attached.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If only btnEmail is missing, the btnBack lookup succeeds, id is left at R.id.btnEmail, and
    // the break skips to the throw.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      MaterialCardView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnWebsite;
      MaterialCardView btnWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsite == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all three children are found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new FragmentContactBinding((ScrollView) rootView, btnBack, btnEmail, btnWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
