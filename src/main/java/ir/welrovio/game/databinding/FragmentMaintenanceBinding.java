/*
 * Binds the fragment_maintenance layout, a LinearLayout root with two required MaterialButton
 * children, btnMaintenanceAdmin and btnMaintenanceRetry. inflate creates the layout and passes its
 * root to bind. bind finds both buttons or throws a NullPointerException naming the first one
 * missing.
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

public final class FragmentMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMaintenanceAdmin;

  @NonNull
  public final MaterialButton btnMaintenanceRetry;

  private FragmentMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMaintenanceAdmin, @NonNull MaterialButton btnMaintenanceRetry) {
    this.rootView = rootView;
    this.btnMaintenanceAdmin = btnMaintenanceAdmin;
    this.btnMaintenanceRetry = btnMaintenanceRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout's own root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // If both buttons are missing, only btnMaintenanceAdmin is reported, because it is looked up
    // first and the block exits at the first null.
    missingId: {
      id = R.id.btnMaintenanceAdmin;
      MaterialButton btnMaintenanceAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenanceAdmin == null) {
        break missingId;
      }

      id = R.id.btnMaintenanceRetry;
      MaterialButton btnMaintenanceRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenanceRetry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMaintenanceBinding((LinearLayout) rootView, btnMaintenanceAdmin,
          btnMaintenanceRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
