/*
 * Wraps one inflated books_fragment_adapter layout in typed, non-null fields for its rating bar,
 * cover image, coupon row, offer and price texts, title and overlay view. Both inflate methods end
 * in bind. bind is the only caller of the private constructor, so every instance has passed all
 * nine lookups. bind searches in a fixed order and stops at the first absent view, reporting it by
 * resource name in a NullPointerException.
 */
package com.alvalix.talnenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.talnenia.R;

/**
 * Views of books_fragment_adapter: a book's cover, title, rating, prices and offer.
 */
public final class BooksFragmentAdapterBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView so getRoot can return the CardView itself; bind casts the
   * given root to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RatingBar barRatingBook;

  @NonNull
  public final ImageView imgBookThumbnail;

  @NonNull
  public final LinearLayout llCouponDiscount;

  @NonNull
  public final TextView tvBookOffer;

  @NonNull
  public final TextView tvBookOfferPercentage;

  @NonNull
  public final TextView tvBookOfferPrice;

  @NonNull
  public final TextView tvBookSelling;

  @NonNull
  public final TextView tvBooksTitle;

  @NonNull
  public final View viewProductOverlap;

  /**
   * Private so instances come only from bind, which has already checked each of the nine views for
   * null.
   */
  private BooksFragmentAdapterBinding(@NonNull CardView rootView, @NonNull RatingBar barRatingBook, @NonNull ImageView imgBookThumbnail, @NonNull LinearLayout llCouponDiscount, @NonNull TextView tvBookOffer, @NonNull TextView tvBookOfferPercentage, @NonNull TextView tvBookOfferPrice, @NonNull TextView tvBookSelling, @NonNull TextView tvBooksTitle, @NonNull View viewProductOverlap) {
    this.rootView = rootView;
    this.barRatingBook = barRatingBook;
    this.imgBookThumbnail = imgBookThumbnail;
    this.llCouponDiscount = llCouponDiscount;
    this.tvBookOffer = tvBookOffer;
    this.tvBookOfferPercentage = tvBookOfferPercentage;
    this.tvBookOfferPrice = tvBookOfferPrice;
    this.tvBookSelling = tvBookSelling;
    this.tvBooksTitle = tvBooksTitle;
    this.viewProductOverlap = viewProductOverlap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BooksFragmentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooksFragmentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because LayoutInflater then returns
    // the new root rather than the parent. The parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.books_fragment_adapter, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooksFragmentAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the same error path; only the return inside
    // it skips that path.
    missingId: {
      // id is assigned before each lookup, so after a break it holds the id of the first missing
      // view. Example: if the rating bar is found but imgBookThumbnail is not, id stays
      // R.id.imgBookThumbnail.
      id = R.id.barRatingBook;
      RatingBar barRatingBook = ViewBindings.findChildViewById(rootView, id);
      if (barRatingBook == null) {
        break missingId;
      }

      id = R.id.imgBookThumbnail;
      ImageView imgBookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgBookThumbnail == null) {
        break missingId;
      }

      id = R.id.llCouponDiscount;
      LinearLayout llCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tvBookOffer;
      TextView tvBookOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvBookOffer == null) {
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

      id = R.id.tvBooksTitle;
      TextView tvBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBooksTitle == null) {
        break missingId;
      }

      id = R.id.viewProductOverlap;
      View viewProductOverlap = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOverlap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView, and it is checked only
      // after all child lookups succeed.
      return new BooksFragmentAdapterBinding((CardView) rootView, barRatingBook, imgBookThumbnail, llCouponDiscount, tvBookOffer, tvBookOfferPercentage, tvBookOfferPrice, tvBookSelling, tvBooksTitle, viewProductOverlap);
    }
    // getResourceName turns the int id into its full resource name, so the message ends in
    // id/imgBookThumbnail rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
