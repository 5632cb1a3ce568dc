/*
 * Binds the premium_dialog layout, whose root is the app's BlurLayout, to typed fields: a close
 * icon, a card container, heading and message texts, three point texts and two buttons. Inflation
 * funnels through bind, which fetches the nine children by id in a set order and builds the holder
 * only after all of them are found. The first absent child aborts bind with an exception naming
 * its resource id.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import lut.generator.luts.R;
import lut.generator.luts.blurKit.BlurLayout;

public final class PremiumDialogBinding implements ViewBinding {
  @NonNull
  private final BlurLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialCardView dialogAnim;

  @NonNull
  public final MaterialTextView heading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialTextView point1;

  @NonNull
  public final MaterialTextView point2;

  @NonNull
  public final MaterialTextView point3;

  @NonNull
  public final MaterialButton pro;

  @NonNull
  public final MaterialButton watchAds;

  private PremiumDialogBinding(@NonNull BlurLayout rootView, @NonNull ImageView close,
      @NonNull MaterialCardView dialogAnim, @NonNull MaterialTextView heading,
      @NonNull MaterialTextView message, @NonNull MaterialTextView point1,
      @NonNull MaterialTextView point2, @NonNull MaterialTextView point3,
      @NonNull MaterialButton pro, @NonNull MaterialButton watchAds) {
    this.rootView = rootView;
    this.close = close;
    this.dialogAnim = dialogAnim;
    this.heading = heading;
    this.message = message;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.pro = pro;
    this.watchAds = watchAds;
  }

  @Override
  @NonNull
  public BlurLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself rather than parent,
    // which bind needs because it casts that root; parent still supplies layout params.
    View root = inflater.inflate(R.layout.premium_dialog, parent, false);
    if (attachToParent) {
      // Only here is parent dereferenced, so callers passing attachToParent true must also pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // No field here is the root itself, so all nine come from lookups, and the root is only cast
    // at the end.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialogAnim;
      MaterialCardView dialogAnim = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnim == null) {
        break missingId;
      }

      id = R.id.heading;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // point1 through point3 are fetched separately and each must exist; dropping any one from
      // the layout makes bind throw with that point's name.
      id = R.id.point1;
      MaterialTextView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      MaterialTextView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      MaterialTextView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.pro;
      MaterialButton pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.watchAds;
      MaterialButton watchAds = ViewBindings.findChildViewById(rootView, id);
      if (watchAds == null) {
        break missingId;
      }

      // The BlurLayout cast happens only after all lookups pass, so a root of another type gets a
      // ClassCastException, not the missing-view message.
      return new PremiumDialogBinding((BlurLayout) rootView, close, dialogAnim, heading, message,
          point1, point2, point3, pro, watchAds);
    }
    // id still holds the value set just before the failed lookup, for example R.id.pro when pro is
    // the first missing child, and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
