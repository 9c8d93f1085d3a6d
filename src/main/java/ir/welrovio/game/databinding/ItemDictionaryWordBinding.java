/*
 * Wraps one dictionary word card: a MaterialCardView root holding a MaterialButton and six text
 * views. bind looks up all seven children by id in a fixed order and builds the binding only if
 * each is found; otherwise it throws naming the first missing id. inflate builds the view tree and
 * always ends in bind, so both paths apply the same checks.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ir.welrovio.game.R;

public final class ItemDictionaryWordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The public fields are assigned once in the constructor and never change, so a holder can keep
   * this binding and reuse the same view references.
   */
  @NonNull
  public final MaterialButton btnListen;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvExampleLabel;

  @NonNull
  public final TextView tvPartOfSpeech;

  @NonNull
  public final TextView tvPosSep;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvWord;

  /**
   * Private so every instance comes from bind with all seven views already found.
   */
  private ItemDictionaryWordBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnListen, @NonNull TextView tvExample,
      @NonNull TextView tvExampleLabel, @NonNull TextView tvPartOfSpeech,
      @NonNull TextView tvPosSep, @NonNull TextView tvTranslation, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnListen = btnListen;
    this.tvExample = tvExample;
    this.tvExampleLabel = tvExampleLabel;
    this.tvPartOfSpeech = tvPartOfSpeech;
    this.tvPosSep = tvPosSep;
    this.tvTranslation = tvTranslation;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card root, not the parent, which bind needs for its lookups
    // and its cast; a requested attach is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dictionary_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryWordBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Example: in a layout lacking both tvPosSep and tvWord, the first four lookups succeed, the
    // fifth sets id to R.id.tvPosSep and breaks, and tvWord is never searched, so the message
    // names only tvPosSep.
    missingId: {
      id = R.id.btnListen;
      MaterialButton btnListen = ViewBindings.findChildViewById(rootView, id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvExampleLabel;
      TextView tvExampleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleLabel == null) {
        break missingId;
      }

      id = R.id.tvPartOfSpeech;
      TextView tvPartOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvPartOfSpeech == null) {
        break missingId;
      }

      id = R.id.tvPosSep;
      TextView tvPosSep = ViewBindings.findChildViewById(rootView, id);
      if (tvPosSep == null) {
        break missingId;
      }

      id = R.id.tvTranslation;
      TextView tvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslation == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemDictionaryWordBinding((MaterialCardView) rootView, btnListen, tvExample,
          tvExampleLabel, tvPartOfSpeech, tvPosSep, tvTranslation, tvWord);
    }
    // id holds the value set just before the failing lookup, and getResourceName turns it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
