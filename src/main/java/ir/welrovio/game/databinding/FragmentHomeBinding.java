/*
 * Binds the views of the fragment_home layout to typed final fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each of the eight required children by id in a fixed order and calls the private
 * constructor only when all are found. A missing child ends binding with a NullPointerException
 * naming its id, so a returned binding never holds a null field.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.welrovio.game.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ScrollView, so the layout's root element must be one, or
   * binding fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView btnHomeLessons;

  @NonNull
  public final MaterialCardView btnHomeLevels;

  @NonNull
  public final TextView btnLevelsBack;

  @NonNull
  public final MaterialCardView cardWelrovioLeague;

  @NonNull
  public final LinearLayout homeMenuContainer;

  @NonNull
  public final LinearLayout levelGridContainer;

  @NonNull
  public final TextView tvHomeAccuracy;

  @NonNull
  public final TextView tvHomeScore;

  /**
   * Private, so bind is the only caller, and it runs this only after every lookup returned
   * non-null.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView btnHomeLessons,
      @NonNull MaterialCardView btnHomeLevels, @NonNull TextView btnLevelsBack,
      @NonNull MaterialCardView cardWelrovioLeague, @NonNull LinearLayout homeMenuContainer,
      @NonNull LinearLayout levelGridContainer, @NonNull TextView tvHomeAccuracy,
      @NonNull TextView tvHomeScore) {
    this.rootView = rootView;
    this.btnHomeLessons = btnHomeLessons;
    this.btnHomeLevels = btnHomeLevels;
    this.btnLevelsBack = btnLevelsBack;
    this.cardWelrovioLeague = cardWelrovioLeague;
    this.homeMenuContainer = homeMenuContainer;
    this.levelGridContainer = levelGridContainer;
    this.tvHomeAccuracy = tvHomeAccuracy;
    this.tvHomeScore = tvHomeScore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching, so bind always gets the layout root rather than the parent. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // id always holds the most recent id tried, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.btnHomeLessons;
      MaterialCardView btnHomeLessons = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeLessons == null) {
        break missingId;
      }

      // Worked case: if btnHomeLevels and tvHomeScore are both absent, this lookup breaks first.
      // Only btnHomeLevels is reported, and the later lookups never run.
      id = R.id.btnHomeLevels;
      MaterialCardView btnHomeLevels = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeLevels == null) {
        break missingId;
      }

      id = R.id.btnLevelsBack;
      TextView btnLevelsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLevelsBack == null) {
        break missingId;
      }

      id = R.id.cardWelrovioLeague;
      MaterialCardView cardWelrovioLeague = ViewBindings.findChildViewById(rootView, id);
      if (cardWelrovioLeague == null) {
        break missingId;
      }

      id = R.id.homeMenuContainer;
      LinearLayout homeMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuContainer == null) {
        break missingId;
      }

      id = R.id.levelGridContainer;
      LinearLayout levelGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelGridContainer == null) {
        break missingId;
      }

      id = R.id.tvHomeAccuracy;
      TextView tvHomeAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAccuracy == null) {
        break missingId;
      }

      id = R.id.tvHomeScore;
      TextView tvHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeScore == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ScrollView) rootView, btnHomeLessons, btnHomeLevels,
          btnLevelsBack, cardWelrovioLeague, homeMenuContainer, levelGridContainer, tvHomeAccuracy,
          tvHomeScore);
    }
    // getResourceName maps the int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "ir.welrovio.game:id/tvHomeScore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
