/*
 * Wraps one tool_item_design view: a LinearLayout root, also exposed as tool, with an icon and a
 * name label inside. Callers inflate it, optionally attaching it to a parent, or bind an existing
 * root. bind fails with the name of whichever child is missing first.
 */
package lut.generator.luts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lut.generator.luts.R;

public final class ToolItemDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tool;

  @NonNull
  public final ImageView toolIcon;

  @NonNull
  public final TextView toolName;

  private ToolItemDesignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tool,
      @NonNull ImageView toolIcon, @NonNull TextView toolName) {
    this.rootView = rootView;
    this.tool = tool;
    this.toolIcon = toolIcon;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params, so the item can be sized for the container it will
    // join; attachment happens next, and only when requested.
    View root = inflater.inflate(R.layout.tool_item_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolItemDesignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // tool is the root cast, so this line needs the item's top element to be a LinearLayout, and
      // it throws a ClassCastException before any lookup otherwise.
      LinearLayout tool = (LinearLayout) rootView;

      id = R.id.toolIcon;
      ImageView toolIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolIcon == null) {
        break missingId;
      }

      id = R.id.toolName;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // Both rootView and tool reference the same LinearLayout.
      return new ToolItemDesignBinding((LinearLayout) rootView, tool, toolIcon, toolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
