/*
 * Binds the activity_support layout, the largest of these bindings, with a toolbar include,
 * buttons, spinners, image views, an EditText, a progress bar, RecyclerViews and material cards
 * under a LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind makes 22 lookups in a fixed order, wrapping the toolbar include in an
 * AdminParentToolbarBinding as soon as it is found. It builds the instance only after every lookup
 * passes. Otherwise it throws a NullPointerException naming the first id not found.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.google.android.material.card.MaterialCardView;

/** Typed references to the views of activity_support.xml. */
public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root itself, so llRoot and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A nested AdminParentToolbarBinding over the included toolbar, created as soon as its view is
   * found.
   */
  @NonNull
  public final AdminParentToolbarBinding adminParentToolbar;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final TextView tvRaiseIssue;

  /**
   * ivTickS1, ivTickS2 and ivTickS3 are separate ImageViews, each found by its own id; this class
   * only holds them.
   */
  @NonNull
  public final ImageView ivTickS1;

  /**
   * ivDashed1 and ivDashed2 are looked up right after ivTickS1 and ivTickS2, in that interleaved
   * order.
   */
  @NonNull
  public final ImageView ivDashed1;

  /**
   * spConcern and spIssue are plain Spinners here; any adapters and listeners are set by the
   * caller.
   */
  @NonNull
  public final Spinner spConcern;

  @NonNull
  public final ImageView ivTickS2;

  @NonNull
  public final ImageView ivDashed2;

  @NonNull
  public final Spinner spIssue;

  @NonNull
  public final ImageView ivTickS3;

  /**
   * The EditText is looked up after both spinners and the third tick image.
   */
  @NonNull
  public final EditText etIssue;

  @NonNull
  public final Button btnAttach;

  /**
   * rvAttachments, rvFaq and rvQuestions are three separate RecyclerViews, each found by its own
   * id.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * pbSend is looked up just before btnSend; the binding only holds both, and any pairing between
   * them is left to the caller.
   */
  @NonNull
  public final ProgressBar pbSend;

  @NonNull
  public final Button btnSend;

  /**
   * mcvFaq and mcvQuestions are MaterialCardView instances from the Material Components library.
   */
  @NonNull
  public final MaterialCardView mcvFaq;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final Button btnViewAllFaq;

  @NonNull
  public final MaterialCardView mcvQuestions;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final Button btnViewAllQuestions;

  /**
   * Private and takes 24 references; bind passes the root twice, once as rootView and once as
   * llRoot.
   */
  private ActivitySupportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot, @NonNull AdminParentToolbarBinding adminParentToolbar, @NonNull Button btnCall, @NonNull Button btnChat, @NonNull TextView tvRaiseIssue, @NonNull ImageView ivTickS1, @NonNull ImageView ivDashed1, @NonNull Spinner spConcern, @NonNull ImageView ivTickS2, @NonNull ImageView ivDashed2, @NonNull Spinner spIssue, @NonNull ImageView ivTickS3, @NonNull EditText etIssue, @NonNull Button btnAttach, @NonNull RecyclerView rvAttachments, @NonNull ProgressBar pbSend, @NonNull Button btnSend, @NonNull MaterialCardView mcvFaq, @NonNull RecyclerView rvFaq, @NonNull Button btnViewAllFaq, @NonNull MaterialCardView mcvQuestions, @NonNull RecyclerView rvQuestions, @NonNull Button btnViewAllQuestions) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.adminParentToolbar = adminParentToolbar;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.tvRaiseIssue = tvRaiseIssue;
    this.ivTickS1 = ivTickS1;
    this.ivDashed1 = ivDashed1;
    this.spConcern = spConcern;
    this.ivTickS2 = ivTickS2;
    this.ivDashed2 = ivDashed2;
    this.spIssue = spIssue;
    this.ivTickS3 = ivTickS3;
    this.etIssue = etIssue;
    this.btnAttach = btnAttach;
    this.rvAttachments = rvAttachments;
    this.pbSend = pbSend;
    this.btnSend = btnSend;
    this.mcvFaq = mcvFaq;
    this.rvFaq = rvFaq;
    this.btnViewAllFaq = btnViewAllFaq;
    this.mcvQuestions = mcvQuestions;
    this.rvQuestions = rvQuestions;
    this.btnViewAllQuestions = btnViewAllQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      // This happens before bind, so if a lookup fails the view is already attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // The id is assigned before each of the 22 lookups so that after a break it names the failing
    // view.
    int id;
    // Each failed null check breaks out of this block, skips the return, and reaches the throw.
    missingId: {
      id = R.id.adminParentToolbar;
      View adminParentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminParentToolbar == null) {
        break missingId;
      }
      // Wrapping the toolbar right after its lookup builds it before any later view is checked.
      AdminParentToolbarBinding binding_adminParentToolbar = AdminParentToolbarBinding.bind(adminParentToolbar);

      id = R.id.btnCall;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.tvRaiseIssue;
      TextView tvRaiseIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvRaiseIssue == null) {
        break missingId;
      }

      id = R.id.ivTickS1;
      ImageView ivTickS1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTickS1 == null) {
        break missingId;
      }

      id = R.id.ivDashed1;
      ImageView ivDashed1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDashed1 == null) {
        break missingId;
      }

      // The first spinner is checked only after the call and chat buttons, the raise-issue text
      // and the first tick and dashed images.
      id = R.id.spConcern;
      Spinner spConcern = ViewBindings.findChildViewById(rootView, id);
      if (spConcern == null) {
        break missingId;
      }

      id = R.id.ivTickS2;
      ImageView ivTickS2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTickS2 == null) {
        break missingId;
      }

      id = R.id.ivDashed2;
      ImageView ivDashed2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDashed2 == null) {
        break missingId;
      }

      id = R.id.spIssue;
      Spinner spIssue = ViewBindings.findChildViewById(rootView, id);
      if (spIssue == null) {
        break missingId;
      }

      id = R.id.ivTickS3;
      ImageView ivTickS3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTickS3 == null) {
        break missingId;
      }

      // A view with this id but of another type fails with ClassCastException at this assignment,
      // not with the missing-view message.
      id = R.id.etIssue;
      EditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.btnAttach;
      Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.pbSend;
      ProgressBar pbSend = ViewBindings.findChildViewById(rootView, id);
      if (pbSend == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The FAQ card is looked up before the list and button that follow it; each is checked on
      // its own.
      id = R.id.mcvFaq;
      MaterialCardView mcvFaq = ViewBindings.findChildViewById(rootView, id);
      if (mcvFaq == null) {
        break missingId;
      }

      id = R.id.rvFaq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.btnViewAllFaq;
      Button btnViewAllFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllFaq == null) {
        break missingId;
      }

      // The questions card and its list and button are the last three lookups.
      id = R.id.mcvQuestions;
      MaterialCardView mcvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (mcvQuestions == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.btnViewAllQuestions;
      Button btnViewAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAllQuestions == null) {
        break missingId;
      }

      // Passing (LinearLayout) rootView twice makes llRoot the same object as the root; a root of
      // another type fails with ClassCastException here.
      return new ActivitySupportBinding((LinearLayout) rootView, (LinearLayout) rootView, binding_adminParentToolbar, btnCall, btnChat, tvRaiseIssue, ivTickS1, ivDashed1, spConcern, ivTickS2, ivDashed2, spIssue, ivTickS3, etIssue, btnAttach, rvAttachments, pbSend, btnSend, mcvFaq, rvFaq, btnViewAllFaq, mcvQuestions, rvQuestions, btnViewAllQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if spIssue were the first id not found, the message would end in a name of the
    // form package:id/spIssue, and no later id would be looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
