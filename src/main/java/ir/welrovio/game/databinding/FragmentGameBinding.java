/*
 * Holds typed references to all thirty-eight child views of the fragment_game layout, plus its
 * LinearLayout root, so callers reach them through fields. Both inflate overloads inflate the
 * layout and pass the root to bind; bind can also be used on a root inflated elsewhere. bind looks
 * up each child by id in a fixed order and leaves a labeled block at the first missing one. From
 * that id it builds a NullPointerException message, so a layout edit that drops or renames a view
 * fails at binding time. If every lookup succeeds, the private constructor copies the references
 * into final fields, and nothing in this class changes them afterwards.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.welrovio.game.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not MaterialButton, so callers get only the TextView API here; the
   * lookup in bind is typed the same way.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialButton btnBackToLevels;

  @NonNull
  public final MaterialButton btnHint;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Also declared as a TextView, like btnBack, unlike the other btn fields, which are
   * MaterialButton.
   */
  @NonNull
  public final TextView btnSpeak;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView cardFeedback;

  /**
   * The four cardOption fields and the four tvOption fields are separate views with separate ids,
   * each found on its own in bind.
   */
  @NonNull
  public final MaterialCardView cardOption1;

  @NonNull
  public final MaterialCardView cardOption2;

  @NonNull
  public final MaterialCardView cardOption3;

  @NonNull
  public final MaterialCardView cardOption4;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final MaterialCardView cardWord;

  @NonNull
  public final TextInputEditText etAnswer;

  /**
   * A Material LinearProgressIndicator rather than the framework ProgressBar, so its own API
   * applies to it.
   */
  @NonNull
  public final LinearProgressIndicator gameProgressBar;

  /**
   * A GridLayout from android.widget, not the androidx version; the field type must match the
   * layout for the typed lookup to succeed.
   */
  @NonNull
  public final GridLayout layoutMCQOptions;

  /**
   * A LinearLayout inside the root, distinct from rootView even though both share the same type.
   */
  @NonNull
  public final LinearLayout layoutTypingInput;

  @NonNull
  public final LinearLayout stepChainContainer;

  /**
   * tilAnswer is a TextInputLayout and etAnswer a TextInputEditText; both are bound as separate
   * fields.
   */
  @NonNull
  public final TextInputLayout tilAnswer;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvCurrentWord;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGameCounter;

  @NonNull
  public final TextView tvGameScore;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvPartOfSpeech;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvResultAccuracy;

  @NonNull
  public final TextView tvResultCorrect;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvResultSubtitle;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultWrong;

  @NonNull
  public final TextView tvStageTitle;

  /**
   * Private, so instances exist only through bind once all thirty-eight views are known to be
   * non-null; the parameters arrive in the same order as the fields are declared.
   */
  private FragmentGameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull MaterialButton btnBackToLevels, @NonNull MaterialButton btnHint,
      @NonNull MaterialButton btnNext, @NonNull TextView btnSpeak, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCardView cardFeedback, @NonNull MaterialCardView cardOption1,
      @NonNull MaterialCardView cardOption2, @NonNull MaterialCardView cardOption3,
      @NonNull MaterialCardView cardOption4, @NonNull MaterialCardView cardResult,
      @NonNull MaterialCardView cardWord, @NonNull TextInputEditText etAnswer,
      @NonNull LinearProgressIndicator gameProgressBar, @NonNull GridLayout layoutMCQOptions,
      @NonNull LinearLayout layoutTypingInput, @NonNull LinearLayout stepChainContainer,
      @NonNull TextInputLayout tilAnswer, @NonNull TextView tvCorrectAnswer,
      @NonNull TextView tvCurrentWord, @NonNull TextView tvFeedback, @NonNull TextView tvGameCounter,
      @NonNull TextView tvGameScore, @NonNull TextView tvHint, @NonNull TextView tvOption1,
      @NonNull TextView tvOption2, @NonNull TextView tvOption3, @NonNull TextView tvOption4,
      @NonNull TextView tvPartOfSpeech, @NonNull TextView tvQuestion,
      @NonNull TextView tvResultAccuracy, @NonNull TextView tvResultCorrect,
      @NonNull TextView tvResultScore, @NonNull TextView tvResultSubtitle,
      @NonNull TextView tvResultTitle, @NonNull TextView tvResultWrong,
      @NonNull TextView tvStageTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackToLevels = btnBackToLevels;
    this.btnHint = btnHint;
    this.btnNext = btnNext;
    this.btnSpeak = btnSpeak;
    this.btnSubmit = btnSubmit;
    this.cardFeedback = cardFeedback;
    this.cardOption1 = cardOption1;
    this.cardOption2 = cardOption2;
    this.cardOption3 = cardOption3;
    this.cardOption4 = cardOption4;
    this.cardResult = cardResult;
    this.cardWord = cardWord;
    this.etAnswer = etAnswer;
    this.gameProgressBar = gameProgressBar;
    this.layoutMCQOptions = layoutMCQOptions;
    this.layoutTypingInput = layoutTypingInput;
    this.stepChainContainer = stepChainContainer;
    this.tilAnswer = tilAnswer;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvCurrentWord = tvCurrentWord;
    this.tvFeedback = tvFeedback;
    this.tvGameCounter = tvGameCounter;
    this.tvGameScore = tvGameScore;
    this.tvHint = tvHint;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvPartOfSpeech = tvPartOfSpeech;
    this.tvQuestion = tvQuestion;
    this.tvResultAccuracy = tvResultAccuracy;
    this.tvResultCorrect = tvResultCorrect;
    this.tvResultScore = tvResultScore;
    this.tvResultSubtitle = tvResultSubtitle;
    this.tvResultTitle = tvResultTitle;
    this.tvResultWrong = tvResultWrong;
    this.tvStageTitle = tvStageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent,
    // while attaching is done below only on request; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and jumps to the exception; id is
    // updated before every lookup, so it always holds the id of the view that was just searched
    // for.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, and the result type comes from the local variable; a view of
      // an incompatible class under this id would raise ClassCastException here rather than return
      // null.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackToLevels;
      MaterialButton btnBackToLevels = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToLevels == null) {
        break missingId;
      }

      id = R.id.btnHint;
      MaterialButton btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Looked up as a TextView, consistent with the field, so a layout with any TextView subclass
      // under this id still binds.
      id = R.id.btnSpeak;
      TextView btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardFeedback;
      MaterialCardView cardFeedback = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedback == null) {
        break missingId;
      }

      // The four option cards are checked one by one in order; with all four missing, only
      // cardOption1 is reported, because the first break ends the block.
      id = R.id.cardOption1;
      MaterialCardView cardOption1 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption1 == null) {
        break missingId;
      }

      id = R.id.cardOption2;
      MaterialCardView cardOption2 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption2 == null) {
        break missingId;
      }

      id = R.id.cardOption3;
      MaterialCardView cardOption3 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption3 == null) {
        break missingId;
      }

      id = R.id.cardOption4;
      MaterialCardView cardOption4 = ViewBindings.findChildViewById(rootView, id);
      if (cardOption4 == null) {
        break missingId;
      }

      id = R.id.cardResult;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.cardWord;
      MaterialCardView cardWord = ViewBindings.findChildViewById(rootView, id);
      if (cardWord == null) {
        break missingId;
      }

      id = R.id.etAnswer;
      TextInputEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      // Requires the view under this id to be a LinearProgressIndicator or a subclass; a plain
      // framework ProgressBar would fail the typed assignment.
      id = R.id.gameProgressBar;
      LinearProgressIndicator gameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressBar == null) {
        break missingId;
      }

      // Requires an android.widget.GridLayout, which the layout must declare for this lookup to
      // succeed.
      id = R.id.layoutMCQOptions;
      GridLayout layoutMCQOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMCQOptions == null) {
        break missingId;
      }

      id = R.id.layoutTypingInput;
      LinearLayout layoutTypingInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypingInput == null) {
        break missingId;
      }

      id = R.id.stepChainContainer;
      LinearLayout stepChainContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepChainContainer == null) {
        break missingId;
      }

      // tilAnswer and etAnswer are found independently here, each searched on its own from
      // rootView.
      id = R.id.tilAnswer;
      TextInputLayout tilAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tilAnswer == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswer;
      TextView tvCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tvCurrentWord;
      TextView tvCurrentWord = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWord == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvGameCounter;
      TextView tvGameCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCounter == null) {
        break missingId;
      }

      id = R.id.tvGameScore;
      TextView tvGameScore = ViewBindings.findChildViewById(rootView, id);
      if (tvGameScore == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Each tvOption lookup is independent of the matching cardOption lookup, so the four pairs
      // are not checked for nesting.
      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.tvOption2;
      TextView tvOption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = R.id.tvOption3;
      TextView tvOption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = R.id.tvOption4;
      TextView tvOption4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tvPartOfSpeech;
      TextView tvPartOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvPartOfSpeech == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvResultAccuracy;
      TextView tvResultAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvResultAccuracy == null) {
        break missingId;
      }

      id = R.id.tvResultCorrect;
      TextView tvResultCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCorrect == null) {
        break missingId;
      }

      id = R.id.tvResultScore;
      TextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tvResultSubtitle;
      TextView tvResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSubtitle == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvResultWrong;
      TextView tvResultWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWrong == null) {
        break missingId;
      }

      // The final lookup; past this point all thirty-eight locals are non-null, which the
      // constructor's NonNull parameters rely on.
      id = R.id.tvStageTitle;
      TextView tvStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStageTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here only after every child is found, so a wrong root
      // type throws ClassCastException instead of the missing-view exception.
      return new FragmentGameBinding((LinearLayout) rootView, btnBack, btnBackToLevels, btnHint,
          btnNext, btnSpeak, btnSubmit, cardFeedback, cardOption1, cardOption2, cardOption3,
          cardOption4, cardResult, cardWord, etAnswer, gameProgressBar, layoutMCQOptions,
          layoutTypingInput, stepChainContainer, tilAnswer, tvCorrectAnswer, tvCurrentWord,
          tvFeedback, tvGameCounter, tvGameScore, tvHint, tvOption1, tvOption2, tvOption3, tvOption4,
          tvPartOfSpeech, tvQuestion, tvResultAccuracy, tvResultCorrect, tvResultScore,
          tvResultSubtitle, tvResultTitle, tvResultWrong, tvStageTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form: a layout without tvHint
    // passes every earlier lookup, breaks at tvHint, and reports ir.welrovio.game:id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
