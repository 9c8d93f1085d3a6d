/*
 * Binds the fragment_admin_panel layout, whose LinearLayout root holds twenty-four named views:
 * six MaterialButtons, an EditText, a TextInputEditText, seven MaterialSwitch toggles, five
 * LinearLayout rows, two LinearLayout containers and two TextViews. inflate builds the tree,
 * optionally attaches it, and passes the root to bind. bind looks up every id in a fixed order and
 * constructs the binding only if all lookups succeed; otherwise it throws a NullPointerException
 * naming the first id not found. Every field is final and set once through the private
 * constructor.
 */
package ir.welrovio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import ir.welrovio.game.R;

public final class FragmentAdminPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to LinearLayout in bind only after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound. Any children added to it or to usersContainer later are
   * neither tracked nor checked by this class.
   */
  @NonNull
  public final LinearLayout adminAnnouncementsContainer;

  @NonNull
  public final MaterialButton btnAddUser;

  @NonNull
  public final MaterialButton btnAdminBack;

  @NonNull
  public final MaterialButton btnAdminLogout;

  @NonNull
  public final MaterialButton btnRefreshUsers;

  @NonNull
  public final MaterialButton btnSendAnnouncement;

  @NonNull
  public final MaterialButton btnToggleUsers;

  @NonNull
  public final EditText etAdminUserSearch;

  @NonNull
  public final TextInputEditText etAnnouncementText;

  /**
   * Each row is bound separately from the switch whose name has the same suffix. bind requires
   * both to exist under the root, but does not check that the switch sits inside its row.
   */
  @NonNull
  public final LinearLayout rowDict;

  @NonNull
  public final LinearLayout rowHelp;

  @NonNull
  public final LinearLayout rowHome;

  @NonNull
  public final LinearLayout rowSettings;

  @NonNull
  public final LinearLayout rowStats;

  /**
   * Two of the seven switches, swGameEnabled and swResults, have no row field with a matching
   * name. Each view at a switch id must be a MaterialSwitch or a subclass, or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialSwitch swDict;

  @NonNull
  public final MaterialSwitch swGameEnabled;

  @NonNull
  public final MaterialSwitch swHelp;

  @NonNull
  public final MaterialSwitch swHome;

  @NonNull
  public final MaterialSwitch swResults;

  @NonNull
  public final MaterialSwitch swSettings;

  @NonNull
  public final MaterialSwitch swStats;

  @NonNull
  public final TextView tvAdminAnnouncementsEmpty;

  @NonNull
  public final TextView tvUsersCount;

  @NonNull
  public final LinearLayout usersContainer;

  /**
   * Private, so instances come only from bind, which has checked every argument first. Parameters
   * follow the lookup order in bind. Swapping two arguments of the same type would still compile
   * but would store views in the wrong fields.
   */
  private FragmentAdminPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminAnnouncementsContainer, @NonNull MaterialButton btnAddUser,
      @NonNull MaterialButton btnAdminBack, @NonNull MaterialButton btnAdminLogout,
      @NonNull MaterialButton btnRefreshUsers, @NonNull MaterialButton btnSendAnnouncement,
      @NonNull MaterialButton btnToggleUsers, @NonNull EditText etAdminUserSearch,
      @NonNull TextInputEditText etAnnouncementText, @NonNull LinearLayout rowDict,
      @NonNull LinearLayout rowHelp, @NonNull LinearLayout rowHome, @NonNull LinearLayout rowSettings,
      @NonNull LinearLayout rowStats, @NonNull MaterialSwitch swDict,
      @NonNull MaterialSwitch swGameEnabled, @NonNull MaterialSwitch swHelp,
      @NonNull MaterialSwitch swHome, @NonNull MaterialSwitch swResults,
      @NonNull MaterialSwitch swSettings, @NonNull MaterialSwitch swStats,
      @NonNull TextView tvAdminAnnouncementsEmpty, @NonNull TextView tvUsersCount,
      @NonNull LinearLayout usersContainer) {
    this.rootView = rootView;
    this.adminAnnouncementsContainer = adminAnnouncementsContainer;
    this.btnAddUser = btnAddUser;
    this.btnAdminBack = btnAdminBack;
    this.btnAdminLogout = btnAdminLogout;
    this.btnRefreshUsers = btnRefreshUsers;
    this.btnSendAnnouncement = btnSendAnnouncement;
    this.btnToggleUsers = btnToggleUsers;
    this.etAdminUserSearch = etAdminUserSearch;
    this.etAnnouncementText = etAnnouncementText;
    this.rowDict = rowDict;
    this.rowHelp = rowHelp;
    this.rowHome = rowHome;
    this.rowSettings = rowSettings;
    this.rowStats = rowStats;
    this.swDict = swDict;
    this.swGameEnabled = swGameEnabled;
    this.swHelp = swHelp;
    this.swHome = swHome;
    this.swResults = swResults;
    this.swSettings = swSettings;
    this.swStats = swStats;
    this.tvAdminAnnouncementsEmpty = tvAdminAnnouncementsEmpty;
    this.tvUsersCount = tvUsersCount;
    this.usersContainer = usersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done separately on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_admin_panel, parent, false);
    // addView runs before bind, so a bind failure still leaves the root attached. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminPanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The lookups are independent of each other, so reordering them changes only which missing id
    // gets reported first. For example, if rowHome is the only absent view, eleven lookups
    // succeed, id holds R.id.rowHome when the break fires, and the message ends with that resource
    // name.
    missingId: {
      id = R.id.adminAnnouncementsContainer;
      LinearLayout adminAnnouncementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminAnnouncementsContainer == null) {
        break missingId;
      }

      id = R.id.btnAddUser;
      MaterialButton btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.btnAdminBack;
      MaterialButton btnAdminBack = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminBack == null) {
        break missingId;
      }

      id = R.id.btnAdminLogout;
      MaterialButton btnAdminLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminLogout == null) {
        break missingId;
      }

      id = R.id.btnRefreshUsers;
      MaterialButton btnRefreshUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshUsers == null) {
        break missingId;
      }

      id = R.id.btnSendAnnouncement;
      MaterialButton btnSendAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAnnouncement == null) {
        break missingId;
      }

      id = R.id.btnToggleUsers;
      MaterialButton btnToggleUsers = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleUsers == null) {
        break missingId;
      }

      id = R.id.etAdminUserSearch;
      EditText etAdminUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAdminUserSearch == null) {
        break missingId;
      }

      id = R.id.etAnnouncementText;
      TextInputEditText etAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementText == null) {
        break missingId;
      }

      id = R.id.rowDict;
      LinearLayout rowDict = ViewBindings.findChildViewById(rootView, id);
      if (rowDict == null) {
        break missingId;
      }

      id = R.id.rowHelp;
      LinearLayout rowHelp = ViewBindings.findChildViewById(rootView, id);
      if (rowHelp == null) {
        break missingId;
      }

      id = R.id.rowHome;
      LinearLayout rowHome = ViewBindings.findChildViewById(rootView, id);
      if (rowHome == null) {
        break missingId;
      }

      id = R.id.rowSettings;
      LinearLayout rowSettings = ViewBindings.findChildViewById(rootView, id);
      if (rowSettings == null) {
        break missingId;
      }

      id = R.id.rowStats;
      LinearLayout rowStats = ViewBindings.findChildViewById(rootView, id);
      if (rowStats == null) {
        break missingId;
      }

      id = R.id.swDict;
      MaterialSwitch swDict = ViewBindings.findChildViewById(rootView, id);
      if (swDict == null) {
        break missingId;
      }

      id = R.id.swGameEnabled;
      MaterialSwitch swGameEnabled = ViewBindings.findChildViewById(rootView, id);
      if (swGameEnabled == null) {
        break missingId;
      }

      id = R.id.swHelp;
      MaterialSwitch swHelp = ViewBindings.findChildViewById(rootView, id);
      if (swHelp == null) {
        break missingId;
      }

      id = R.id.swHome;
      MaterialSwitch swHome = ViewBindings.findChildViewById(rootView, id);
      if (swHome == null) {
        break missingId;
      }

      id = R.id.swResults;
      MaterialSwitch swResults = ViewBindings.findChildViewById(rootView, id);
      if (swResults == null) {
        break missingId;
      }

      id = R.id.swSettings;
      MaterialSwitch swSettings = ViewBindings.findChildViewById(rootView, id);
      if (swSettings == null) {
        break missingId;
      }

      id = R.id.swStats;
      MaterialSwitch swStats = ViewBindings.findChildViewById(rootView, id);
      if (swStats == null) {
        break missingId;
      }

      id = R.id.tvAdminAnnouncementsEmpty;
      TextView tvAdminAnnouncementsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminAnnouncementsEmpty == null) {
        break missingId;
      }

      id = R.id.tvUsersCount;
      TextView tvUsersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsersCount == null) {
        break missingId;
      }

      id = R.id.usersContainer;
      LinearLayout usersContainer = ViewBindings.findChildViewById(rootView, id);
      if (usersContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root cast happens here, so a root
      // that is not a LinearLayout throws ClassCastException rather than the missing-view error.
      return new FragmentAdminPanelBinding((LinearLayout) rootView, adminAnnouncementsContainer,
          btnAddUser, btnAdminBack, btnAdminLogout, btnRefreshUsers, btnSendAnnouncement,
          btnToggleUsers, etAdminUserSearch, etAnnouncementText, rowDict, rowHelp, rowHome,
          rowSettings, rowStats, swDict, swGameEnabled, swHelp, swHome, swResults, swSettings,
          swStats, tvAdminAnnouncementsEmpty, tvUsersCount, usersContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, and the exception propagates out of bind and of both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
