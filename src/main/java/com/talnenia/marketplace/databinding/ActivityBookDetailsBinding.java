/*
 * Keeps direct references to every view of the book details layout, including a nested toolbar
 * binding, a shimmer container, a list for book metadata and a WebView for the description.
 * inflate turns the layout resource into views and passes the root to bind, which checks twelve
 * ids in a fixed order and builds the binding only when all are found. The first absent id ends
 * the search and becomes the message of a NullPointerException, so later ids are never checked.
 * The root is kept private and exposed only through getRoot.
 */
package com.talnenia.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvalix.talnenia.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A book's page: cover, title, prices, publication details, description, add to cart and buy now.
 */
public final class ActivityBookDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id toolbar_private_details and stored as the nested
   * MarketplaceToolbarBinding, not as a View.
   */
  @NonNull
  public final MarketplaceToolbarBinding toolbarPrivateDetails;

  @NonNull
  public final ImageView imgBook;

  @NonNull
  public final ImageView imgBookShare;

  @NonNull
  public final RecyclerView rvBooksMeta;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library; the binding never starts or stops its
   * animation, so that is done through calls on this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBookDetailsContainer;

  /**
   * This and the next five fields are all TextViews, so only the field name tells them apart when
   * setting text or listeners.
   */
  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvBookOfferPercentage;

  @NonNull
  public final TextView tvBookOfferPrice;

  @NonNull
  public final TextView tvBookSelling;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvBuyNow;

  /**
   * A WebView rather than a TextView, so description content has to be loaded through WebView
   * calls on this field.
   */
  @NonNull
  public final WebView webBookDesc;

  /**
   * Six TextView and two ImageView parameters share their types, so the compiler cannot catch
   * swapped arguments; the call in bind must keep exactly this order.
   */
  private ActivityBookDetailsBinding(@NonNull LinearLayout rootView, @NonNull MarketplaceToolbarBinding toolbarPrivateDetails, @NonNull ImageView imgBook, @NonNull ImageView imgBookShare, @NonNull RecyclerView rvBooksMeta, @NonNull ShimmerFrameLayout shimmerBookDetailsContainer, @NonNull TextView tvAddToCart, @NonNull TextView tvBookOfferPercentage, @NonNull TextView tvBookOfferPrice, @NonNull TextView tvBookSelling, @NonNull TextView tvBookTitle, @NonNull TextView tvBuyNow, @NonNull WebView webBookDesc) {
    this.rootView = rootView;
    this.toolbarPrivateDetails = toolbarPrivateDetails;
    this.imgBook = imgBook;
    this.imgBookShare = imgBookShare;
    this.rvBooksMeta = rvBooksMeta;
    this.shimmerBookDetailsContainer = shimmerBookDetailsContainer;
    this.tvAddToCart = tvAddToCart;
    this.tvBookOfferPercentage = tvBookOfferPercentage;
    this.tvBookOfferPrice = tvBookOfferPrice;
    this.tvBookSelling = tvBookSelling;
    this.tvBookTitle = tvBookTitle;
    this.tvBuyNow = tvBuyNow;
    this.webBookDesc = webBookDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; passing attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_book_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. Example: if both imgBookShare and webBookDesc are missing, the
    // search stops at imgBookShare and webBookDesc is never looked up.
    missingId: {
      id = R.id.toolbar_private_details;
      View toolbarPrivateDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateDetailsView == null) {
        break missingId;
      }
      // Wrapped right after its lookup succeeds, before any later id is searched.
      MarketplaceToolbarBinding toolbarPrivateDetails = MarketplaceToolbarBinding.bind(toolbarPrivateDetailsView);

      id = R.id.imgBook;
      ImageView imgBook = ViewBindings.findChildViewById(rootView, id);
      if (imgBook == null) {
        break missingId;
      }

      id = R.id.imgBookShare;
      ImageView imgBookShare = ViewBindings.findChildViewById(rootView, id);
      if (imgBookShare == null) {
        break missingId;
      }

      id = R.id.rvBooksMeta;
      RecyclerView rvBooksMeta = ViewBindings.findChildViewById(rootView, id);
      if (rvBooksMeta == null) {
        break missingId;
      }

      id = R.id.shimmerBookDetailsContainer;
      ShimmerFrameLayout shimmerBookDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBookDetailsContainer == null) {
        break missingId;
      }

      id = R.id.tvAddToCart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.id.tvBookOfferPercentage;
      TextView tvBookOfferPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvBookOfferPercentage == null) {
        break missingId;
      }

      id = R.id.tvBookOfferPrice;
      TextView tvBookOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBookOfferPrice == null) {
        break missingId;
      }

      id = R.id.tvBookSelling;
      TextView tvBookSelling = ViewBindings.findChildViewById(rootView, id);
      if (tvBookSelling == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.webBookDesc;
      WebView webBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (webBookDesc == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityBookDetailsBinding((LinearLayout) rootView, toolbarPrivateDetails, imgBook, imgBookShare, rvBooksMeta, shimmerBookDetailsContainer, tvAddToCart, tvBookOfferPercentage, tvBookOfferPrice, tvBookSelling, tvBookTitle, tvBuyNow, webBookDesc);
    }
    // getResourceName gives the full package:type/entry name of the id held at the break, so the
    // message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
