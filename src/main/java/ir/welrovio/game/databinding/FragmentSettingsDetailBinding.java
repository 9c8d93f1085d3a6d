/*
 * Binds the fragment_settings_detail layout: a ScrollView root with a TextView,
 * btnSettingsDetailBack, and two MaterialSwitch views, swAutoSpeak and swSpeakButton. Either
 * inflate overload ends in bind, which looks up the three views in that order and builds the
 * binding only when all are found. The first missing one raises a NullPointerException carrying
 * its resource name.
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

import com.google.android.material.materialswitch.MaterialSwitch;

import ir.welrovio.game.R;

public final class FragmentSettingsDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnSettingsDetailBack;

  @NonNull
  public final MaterialSwitch swAutoSpeak;

  @NonNull
  public final MaterialSwitch swSpeakButton;

  private FragmentSettingsDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnSettingsDetailBack, @NonNull MaterialSwitch swAutoSpeak,
      @NonNull MaterialSwitch swSpeakButton) {
    this.rootView = rootView;
    this.btnSettingsDetailBack = btnSettingsDetailBack;
    this.swAutoSpeak = swAutoSpeak;
    this.swSpeakButton = swSpeakButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root for bind. A true attachToParent
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the id that returned null. If both
    // switches are missing, swAutoSpeak is the one reported.
    missingId: {
      id = R.id.btnSettingsDetailBack;
      TextView btnSettingsDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsDetailBack == null) {
        break missingId;
      }

      id = R.id.swAutoSpeak;
      MaterialSwitch swAutoSpeak = ViewBindings.findChildViewById(rootView, id);
      if (swAutoSpeak == null) {
        break missingId;
      }

      id = R.id.swSpeakButton;
      MaterialSwitch swSpeakButton = ViewBindings.findChildViewById(rootView, id);
      if (swSpeakButton == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException.
      return new FragmentSettingsDetailBinding((ScrollView) rootView, btnSettingsDetailBack,
          swAutoSpeak, swSpeakButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
