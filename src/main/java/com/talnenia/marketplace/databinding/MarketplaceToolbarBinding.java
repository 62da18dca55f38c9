/*
 * Binds the toolbar layout's ten child views and its LinearLayout root into final fields. It is
 * used on its own through inflate, and by the two screen bindings here that have a toolbar, which
 * call bind on the toolbar view found inside their layout. In that case this bind checks the
 * toolbar's children. bind walks the ids in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;

/**
 * The marketplace screens' toolbar: back button with heading, search field, and search, filter, share and cart icons.
 */
public final class MarketplaceToolbarBinding implements ViewBinding {
  /**
   * When bound from a screen, this is the view found under that screen's toolbar id, not the
   * screen's root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, separate from the ImageView in buttonBackToolbar. bind requires both to exist.
   */
  @NonNull
  public final LinearLayout btMarketToolbarBack;

  @NonNull
  public final ImageView buttonBackToolbar;

  @NonNull
  public final TextView tvMarketPlaceToolbarHeading;

  /**
   * An EditText, so callers read the typed query through getText().
   */
  @NonNull
  public final EditText etAdminToolBarSearch;

  @NonNull
  public final ImageView imgToolbarSearch;

  @NonNull
  public final ImageView imgToolbarFilter;

  @NonNull
  public final LinearLayout llSearchBarToolbar;

  @NonNull
  public final ImageView imgToolbarShare;

  @NonNull
  public final ImageView imgToolbarCart;

  /**
   * A plain TextView, so any number it shows is set by callers as text.
   */
  @NonNull
  public final TextView tvCartItemCount;

  private MarketplaceToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btMarketToolbarBack, @NonNull ImageView buttonBackToolbar, @NonNull TextView tvMarketPlaceToolbarHeading, @NonNull EditText etAdminToolBarSearch, @NonNull ImageView imgToolbarSearch, @NonNull ImageView imgToolbarFilter, @NonNull LinearLayout llSearchBarToolbar, @NonNull ImageView imgToolbarShare, @NonNull ImageView imgToolbarCart, @NonNull TextView tvCartItemCount) {
    this.rootView = rootView;
    this.btMarketToolbarBack = btMarketToolbarBack;
    this.buttonBackToolbar = buttonBackToolbar;
    this.tvMarketPlaceToolbarHeading = tvMarketPlaceToolbarHeading;
    this.etAdminToolBarSearch = etAdminToolBarSearch;
    this.imgToolbarSearch = imgToolbarSearch;
    this.imgToolbarFilter = imgToolbarFilter;
    this.llSearchBarToolbar = llSearchBarToolbar;
    this.imgToolbarShare = imgToolbarShare;
    this.imgToolbarCart = imgToolbarCart;
    this.tvCartItemCount = tvCartItemCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketplaceToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.marketplace_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id,
    // skipping the constructor.
    missingId: {
      id = R.id.btMarketToolbarBack;
      LinearLayout btMarketToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (btMarketToolbarBack == null) {
        break missingId;
      }

      // This id is written with underscores, unlike the others here. It must match the layout's id
      // exactly, or bind throws at this step.
      id = R.id.button_back_toolbar;
      ImageView buttonBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToolbar == null) {
        break missingId;
      }

      id = R.id.tvMarketPlaceToolbarHeading;
      TextView tvMarketPlaceToolbarHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPlaceToolbarHeading == null) {
        break missingId;
      }

      id = R.id.etAdminToolBarSearch;
      EditText etAdminToolBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAdminToolBarSearch == null) {
        break missingId;
      }

      id = R.id.imgToolbarSearch;
      ImageView imgToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarSearch == null) {
        break missingId;
      }

      id = R.id.imgToolbarFilter;
      ImageView imgToolbarFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarFilter == null) {
        break missingId;
      }

      id = R.id.llSearchBarToolbar;
      LinearLayout llSearchBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBarToolbar == null) {
        break missingId;
      }

      id = R.id.imgToolbarShare;
      ImageView imgToolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarShare == null) {
        break missingId;
      }

      id = R.id.imgToolbarCart;
      ImageView imgToolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbarCart == null) {
        break missingId;
      }

      id = R.id.tvCartItemCount;
      TextView tvCartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a toolbar whose top view is another type throws
      // ClassCastException here.
      return new MarketplaceToolbarBinding((LinearLayout) rootView, btMarketToolbarBack, buttonBackToolbar, tvMarketPlaceToolbarHeading, etAdminToolBarSearch, imgToolbarSearch, imgToolbarFilter, llSearchBarToolbar, imgToolbarShare, imgToolbarCart, tvCartItemCount);
    }
    // For example, a toolbar layout missing tvCartItemCount passes nine checks, breaks at the
    // tenth, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
