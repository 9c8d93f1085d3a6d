/*
 * Binds the fragment_no_internet layout, whose LinearLayout root must contain a MaterialButton
 * with id btnNoInternetRetry. Both inflate overloads end in bind. With only one lookup, bind
 * throws directly when that button is absent instead of breaking out of a labelled block.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.welrovio.game.R;

public final class FragmentNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNoInternetRetry;

  private FragmentNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNoInternetRetry) {
    this.rootView = rootView;
    this.btnNoInternetRetry = btnNoInternetRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means bind always gets the layout root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoInternetBinding bind(@NonNull View rootView) {
    int id = R.id.btnNoInternetRetry;
    MaterialButton btnNoInternetRetry = ViewBindings.findChildViewById(rootView, id);
    if (btnNoInternetRetry == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to LinearLayout, so a different root type fails with ClassCastException.
    return new FragmentNoInternetBinding((LinearLayout) rootView, btnNoInternetRetry);
  }
}
