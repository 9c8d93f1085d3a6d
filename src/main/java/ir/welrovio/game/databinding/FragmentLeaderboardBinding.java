/*
 * Holds typed references to the LinearLayout root of the fragment_leaderboard layout and its four
 * required children. Both inflate overloads end in bind, which searches for btnBack,
 * containerLeaderboard, progressLeaderboard and tabPeriods in that order and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import ir.welrovio.game.R;

public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so binding a view of another type fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout containerLeaderboard;

  @NonNull
  public final LinearProgressIndicator progressLeaderboard;

  @NonNull
  public final TabLayout tabPeriods;

  private FragmentLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout containerLeaderboard,
      @NonNull LinearProgressIndicator progressLeaderboard, @NonNull TabLayout tabPeriods) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerLeaderboard = containerLeaderboard;
    this.progressLeaderboard = progressLeaderboard;
    this.tabPeriods = tabPeriods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps attaching out of the inflater, so bind receives the layout root itself. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // Lookup order matters only for the error: with tabPeriods and btnBack both missing, btnBack
    // is reported because it is checked first.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.containerLeaderboard;
      LinearLayout containerLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (containerLeaderboard == null) {
        break missingId;
      }

      id = R.id.progressLeaderboard;
      LinearProgressIndicator progressLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (progressLeaderboard == null) {
        break missingId;
      }

      id = R.id.tabPeriods;
      TabLayout tabPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tabPeriods == null) {
        break missingId;
      }

      return new FragmentLeaderboardBinding((LinearLayout) rootView, btnBack,
          containerLeaderboard, progressLeaderboard, tabPeriods);
    }
    // Reached only through a break, while id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
