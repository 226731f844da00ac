// Stand-in for React Native's ReactImageView: an image view with a Fresco drawee hierarchy.
package com.facebook.react.views.image;

import android.content.Context;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.GenericDraweeView;

public class ReactImageView extends GenericDraweeView {
  public ReactImageView(Context context) {
    super(context, new GenericDraweeHierarchyBuilder(context.getResources()).build());
  }
}
