/*
 * Binds the stats screen layout, whose root must be a ScrollView. inflate builds the tree and
 * hands it to bind, which looks up eleven required child views by id in a fixed order and only
 * then stores them in public final fields. A binding is built only when every view exists, so
 * callers can use each field without null checks. Otherwise bind throws with the resource name of
 * the first missing id.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welrovio.game.R;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout levelBreakdownContainer;

  @NonNull
  public final ProgressBar progressWords;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCorrectCount;

  @NonNull
  public final TextView tvGamesPlayed;

  @NonNull
  public final TextView tvLearningCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMasteredCount;

  @NonNull
  public final TextView tvTotalAnswers;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * Private so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentStatsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelBreakdownContainer, @NonNull ProgressBar progressWords,
      @NonNull TextView tvAccuracy, @NonNull TextView tvCorrectCount,
      @NonNull TextView tvGamesPlayed, @NonNull TextView tvLearningCount,
      @NonNull TextView tvLevel, @NonNull TextView tvMasteredCount,
      @NonNull TextView tvTotalAnswers, @NonNull TextView tvTotalScore,
      @NonNull TextView tvWrongCount) {
    this.rootView = rootView;
    this.levelBreakdownContainer = levelBreakdownContainer;
    this.progressWords = progressWords;
    this.tvAccuracy = tvAccuracy;
    this.tvCorrectCount = tvCorrectCount;
    this.tvGamesPlayed = tvGamesPlayed;
    this.tvLearningCount = tvLearningCount;
    this.tvLevel = tvLevel;
    this.tvMasteredCount = tvMasteredCount;
    this.tvTotalAnswers = tvTotalAnswers;
    this.tvTotalScore = tvTotalScore;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the layout root as the result of inflate, while a non-null parent
    // still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    // The parent is dereferenced in this branch, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // The checks run in the order below and stop at the first lookup that returns null, so only
    // one missing id is reported even if several are absent.
    missingId: {
      id = R.id.levelBreakdownContainer;
      LinearLayout levelBreakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelBreakdownContainer == null) {
        break missingId;
      }

      id = R.id.progressWords;
      ProgressBar progressWords = ViewBindings.findChildViewById(rootView, id);
      if (progressWords == null) {
        break missingId;
      }

      // Example: if the first two views are found but tvAccuracy is not, id still holds
      // R.id.tvAccuracy when the block is left, so the message ends with its full resource name,
      // of the form package:id/tvAccuracy.
      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvCorrectCount;
      TextView tvCorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCount == null) {
        break missingId;
      }

      id = R.id.tvGamesPlayed;
      TextView tvGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvGamesPlayed == null) {
        break missingId;
      }

      id = R.id.tvLearningCount;
      TextView tvLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMasteredCount;
      TextView tvMasteredCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMasteredCount == null) {
        break missingId;
      }

      id = R.id.tvTotalAnswers;
      TextView tvTotalAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAnswers == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // layout root is some other type.
      return new FragmentStatsBinding((ScrollView) rootView, levelBreakdownContainer,
          progressWords, tvAccuracy, tvCorrectCount, tvGamesPlayed, tvLearningCount, tvLevel,
          tvMasteredCount, tvTotalAnswers, tvTotalScore, tvWrongCount);
    }
    // Uses the id from the last assignment before the break, turning the int into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
