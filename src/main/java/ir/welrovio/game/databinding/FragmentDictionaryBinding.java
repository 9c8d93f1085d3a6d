/*
 * Holds typed references to the views of the fragment_dictionary layout so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind; bind can also be called directly on a root that is already inflated. bind finds all nine
 * child views by id and stops at the first one that is absent. Otherwise it builds the object
 * through the private constructor, so every public field is set once and then stays fixed.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import ir.welrovio.game.R;

public final class FragmentDictionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOnlineListen;

  @NonNull
  public final MaterialCardView cardOnlineResult;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDictionary;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvOnlineIpa;

  @NonNull
  public final TextView tvOnlineMeaning;

  @NonNull
  public final TextView tvOnlineWord;

  /**
   * Private, so an instance only comes from bind after every view has been found non-null; it
   * stores the references with no further checks.
   */
  private FragmentDictionaryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOnlineListen, @NonNull MaterialCardView cardOnlineResult,
      @NonNull TextInputEditText etSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDictionary, @NonNull TextView tvEmpty, @NonNull TextView tvOnlineIpa,
      @NonNull TextView tvOnlineMeaning, @NonNull TextView tvOnlineWord) {
    this.rootView = rootView;
    this.btnOnlineListen = btnOnlineListen;
    this.cardOnlineResult = cardOnlineResult;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.rvDictionary = rvDictionary;
    this.tvEmpty = tvEmpty;
    this.tvOnlineIpa = tvOnlineIpa;
    this.tvOnlineMeaning = tvOnlineMeaning;
    this.tvOnlineWord = tvOnlineWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while this method decides about adding the view; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDictionaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was not
    // found; only the first missing view in this order is reported.
    missingId: {
      id = R.id.btnOnlineListen;
      MaterialButton btnOnlineListen = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlineListen == null) {
        break missingId;
      }

      id = R.id.cardOnlineResult;
      MaterialCardView cardOnlineResult = ViewBindings.findChildViewById(rootView, id);
      if (cardOnlineResult == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDictionary;
      RecyclerView rvDictionary = ViewBindings.findChildViewById(rootView, id);
      if (rvDictionary == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvOnlineIpa;
      TextView tvOnlineIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineIpa == null) {
        break missingId;
      }

      id = R.id.tvOnlineMeaning;
      TextView tvOnlineMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineMeaning == null) {
        break missingId;
      }

      id = R.id.tvOnlineWord;
      TextView tvOnlineWord = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineWord == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentDictionaryBinding((LinearLayout) rootView, btnOnlineListen,
          cardOnlineResult, etSearch, progressBar, rvDictionary, tvEmpty, tvOnlineIpa,
          tvOnlineMeaning, tvOnlineWord);
    }
    // getResourceName gives the package:type/entry form, so a layout lacking tvEmpty produces a
    // message ending in ir.welrovio.game:id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
