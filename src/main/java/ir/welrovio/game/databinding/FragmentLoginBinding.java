/*
 * Gives typed access to the fourteen required child views of the fragment_login layout under its
 * ScrollView root. These are three MaterialButtons, seven EditTexts, three LinearLayout forms and
 * a TabLayout. inflate builds the layout and passes its root to bind, which looks up each child by
 * id in declaration order and stops at the first absent one with a NullPointerException naming it.
 * Only a fully found set reaches the private constructor, so no field of a returned binding is
 * null.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ir.welrovio.game.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts its argument to ScrollView, so the
   * layout root must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAdminLogin;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final EditText etAdminPassword;

  @NonNull
  public final EditText etAdminUsername;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginUsername;

  @NonNull
  public final EditText etRegConfirm;

  @NonNull
  public final EditText etRegPassword;

  @NonNull
  public final EditText etRegUsername;

  @NonNull
  public final LinearLayout formAdmin;

  @NonNull
  public final LinearLayout formLogin;

  @NonNull
  public final LinearLayout formRegister;

  @NonNull
  public final TabLayout tabLayoutLogin;

  /**
   * Takes the views in the same order bind finds them. The fields are final, so the binding's
   * references never change after construction.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnAdminLogin,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnRegister,
      @NonNull EditText etAdminPassword, @NonNull EditText etAdminUsername,
      @NonNull EditText etLoginPassword, @NonNull EditText etLoginUsername,
      @NonNull EditText etRegConfirm, @NonNull EditText etRegPassword,
      @NonNull EditText etRegUsername, @NonNull LinearLayout formAdmin,
      @NonNull LinearLayout formLogin, @NonNull LinearLayout formRegister,
      @NonNull TabLayout tabLayoutLogin) {
    this.rootView = rootView;
    this.btnAdminLogin = btnAdminLogin;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etAdminPassword = etAdminPassword;
    this.etAdminUsername = etAdminUsername;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUsername = etLoginUsername;
    this.etRegConfirm = etRegConfirm;
    this.etRegPassword = etRegPassword;
    this.etRegUsername = etRegUsername;
    this.formAdmin = formAdmin;
    this.formLogin = formLogin;
    this.formRegister = formRegister;
    this.tabLayoutLogin = tabLayoutLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view. Attaching happens in the next step, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.btnAdminLogin;
      MaterialButton btnAdminLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminLogin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Worked case: if all three buttons exist but etAdminPassword and formLogin do not, binding
      // stops here and reports etAdminPassword. formLogin is never searched.
      id = R.id.etAdminPassword;
      EditText etAdminPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAdminPassword == null) {
        break missingId;
      }

      id = R.id.etAdminUsername;
      EditText etAdminUsername = ViewBindings.findChildViewById(rootView, id);
      if (etAdminUsername == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginUsername;
      EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (etLoginUsername == null) {
        break missingId;
      }

      id = R.id.etRegConfirm;
      EditText etRegConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegConfirm == null) {
        break missingId;
      }

      id = R.id.etRegPassword;
      EditText etRegPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegPassword == null) {
        break missingId;
      }

      id = R.id.etRegUsername;
      EditText etRegUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRegUsername == null) {
        break missingId;
      }

      id = R.id.formAdmin;
      LinearLayout formAdmin = ViewBindings.findChildViewById(rootView, id);
      if (formAdmin == null) {
        break missingId;
      }

      id = R.id.formLogin;
      LinearLayout formLogin = ViewBindings.findChildViewById(rootView, id);
      if (formLogin == null) {
        break missingId;
      }

      id = R.id.formRegister;
      LinearLayout formRegister = ViewBindings.findChildViewById(rootView, id);
      if (formRegister == null) {
        break missingId;
      }

      id = R.id.tabLayoutLogin;
      TabLayout tabLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLogin == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Swapping two of the same-typed
      // EditText arguments would still compile.
      return new FragmentLoginBinding((ScrollView) rootView, btnAdminLogin, btnLogin, btnRegister,
          etAdminPassword, etAdminUsername, etLoginPassword, etLoginUsername, etRegConfirm,
          etRegPassword, etRegUsername, formAdmin, formLogin, formRegister, tabLayoutLogin);
    }
    // getResourceName maps the numeric id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
