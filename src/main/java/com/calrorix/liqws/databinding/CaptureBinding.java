/*
 * Holds typed references to the thirteen views of the capture layout, found by ID under a root
 * view. inflate inflates the layout straight into a caller-supplied parent and then binds against
 * that parent, so the parent itself becomes the root. bind can also be called on a hierarchy the
 * caller already has. Every referenced view must be present, otherwise bind throws before any
 * binding object exists.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

import zxing.client.android.ViewfinderView;

public final class CaptureBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind; when the binding comes from inflate, it is the
   * parent group and not a view from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView contentsSupplementTextView;

  @NonNull
  public final TextView contentsTextView;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final TextView metaTextView;

  @NonNull
  public final TextView metaTextViewLabel;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LinearLayout resultButtonView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private CaptureBinding(@NonNull View rootView, @NonNull ImageView barcodeImageView,
      @NonNull TextView contentsSupplementTextView, @NonNull TextView contentsTextView,
      @NonNull TextView formatTextView, @NonNull TextView metaTextView,
      @NonNull TextView metaTextViewLabel, @NonNull SurfaceView previewView,
      @NonNull LinearLayout resultButtonView, @NonNull LinearLayout resultView,
      @NonNull TextView statusView, @NonNull TextView timeTextView, @NonNull TextView typeTextView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.contentsSupplementTextView = contentsSupplementTextView;
    this.contentsTextView = contentsTextView;
    this.formatTextView = formatTextView;
    this.metaTextView = metaTextView;
    this.metaTextViewLabel = metaTextViewLabel;
    this.previewView = previewView;
    this.resultButtonView = resultButtonView;
    this.resultView = resultView;
    this.statusView = statusView;
    this.timeTextView = timeTextView;
    this.typeTextView = typeTextView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast and names the
    // parameter instead of letting inflate or bind fail later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, which
    // is why the binding's root is parent and not a view from the layout.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, id still holds the ID of the
    // lookup that failed.
    int id;
    // Lookups run in a fixed order and stop at the first view not found; for example, if
    // result_view is absent, the eight lookups before it succeed and id is left as
    // R.id.result_view.
    missingId: {
      id = R.id.barcode_image_view;
      // findChildViewById searches the views below rootView rather than rootView itself, and the
      // assignment narrows the result to ImageView, so a view with this ID but of another type
      // fails with a ClassCastException.
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.contents_supplement_text_view;
      TextView contentsSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsSupplementTextView == null) {
        break missingId;
      }

      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      id = R.id.format_text_view;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view;
      TextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view_label;
      TextView metaTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (metaTextViewLabel == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.result_button_view;
      LinearLayout resultButtonView = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonView == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new CaptureBinding(rootView, barcodeImageView, contentsSupplementTextView,
          contentsTextView, formatTextView, metaTextView, metaTextViewLabel, previewView,
          resultButtonView, resultView, statusView, timeTextView, typeTextView, viewfinderView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
