/*
 * Wraps the fragment_help layout, whose root is a ScrollView, and binds no child views. The
 * inflate overloads inflate the layout and pass the root to bind, which only checks it and casts
 * it.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.welrovio.game.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentHelpBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater take layout params from it;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation; a non-null root of
    // another class fails at the ScrollView cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHelpBinding((ScrollView) rootView);
  }
}
