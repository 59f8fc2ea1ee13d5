/*
 * Turns lesson text plus ContentSpan ranges into styled text. After "&apos;" becomes an
 * apostrophe, each ContentSpan's colorSpans become links when externalLink is given and colors
 * otherwise, boldSpans become bold, and otherSpans are enlarged. Link spans read the builder's url
 * and lessonNumber fields only when clicked, so every link built by one SpanBuilder follows the
 * last value stored there. Clicks need the constructor that sets context.
 */
package com.valmedor.madina_course_n3.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import app.course2.ContentSpan;
import app.course2.SpanRange;

import java.util.ArrayList;

public final class SpanBuilder {

    public Context context;
    /**
     * buildSpans creates new span objects rather than using these two instances.
     */
    public UrlSpan urlSpan = new UrlSpan();
    public LessonSpan lessonSpan = new LessonSpan();
    public String url;
    public int lessonNumber;

    public SpanBuilder(Context context) {
        this.context = context;
    }

    public SpanBuilder() {
    }

    public final SpannableStringBuilder buildSpans(String text, ArrayList<ContentSpan> spans, String externalLink) {
        String replacedText = text.replaceAll("&apos;", "'");
        SpannableStringBuilder builder = new SpannableStringBuilder(replacedText);

        for (ContentSpan contentSpan : spans) {
            ArrayList<SpanRange> colorSpans = contentSpan.colorSpans;

            if (colorSpans != null) {
                if (externalLink != null) {
                    for (SpanRange colorSpan : colorSpans) {
                        ClickableSpan spanToSet;
                        // An externalLink starting with "http" opens as a web address. Anything
                        // else is parsed as a lesson number, and a value that fails to parse
                        // leaves lessonNumber at its previous value, 0 by default.
                        if (externalLink.startsWith("http")) {
                            this.url = externalLink;
                            spanToSet = new UrlSpan();
                        } else {
                            try {
                                this.lessonNumber = Integer.parseInt(externalLink);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            spanToSet = new LessonSpan();
                        }
                        // Range bounds must lie within the replaced text; note that "&apos;"
                        // shrinks the text by five chars per occurrence.
                        builder.setSpan(spanToSet, colorSpan.start, colorSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    for (SpanRange colorSpan : colorSpans) {
                        int color;
                        // An empty toHexColor falls back to a fixed default color; a non-empty
                        // value that Color.parseColor cannot read throws IllegalArgumentException.
                        if (!colorSpan.toHexColor().equals("")) {
                            color = Color.parseColor(colorSpan.toHexColor());
                            builder.setSpan(new ForegroundColorSpan(color), colorSpan.start, colorSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            color = Color.parseColor("#e84545");
                            builder.setSpan(new ForegroundColorSpan(color), colorSpan.start, colorSpan.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            // Bold and size spans are applied whether or not the color ranges became links.
            ArrayList<SpanRange> boldSpans = contentSpan.boldSpans;
            if (boldSpans != null) {
                for (SpanRange boldSpan : boldSpans) {
                    builder.setSpan(
                        new StyleSpan(android.graphics.Typeface.BOLD),
                        boldSpan.start,
                        boldSpan.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }

            ArrayList<SpanRange> largeTextSpans = contentSpan.otherSpans;
            if (largeTextSpans != null) {
                for (SpanRange largeTextSpan : largeTextSpans) {
                    builder.setSpan(
                        new RelativeSizeSpan((float)1.6d),
                        largeTextSpan.start,
                        largeTextSpan.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }

        return builder;
    }

    /**
     * Opens LessonDesc for the stored lessonNumber in its "desc" mode, starting it from the
     * SpanBuilder's context rather than from the clicked view's.
     */
    final class LessonSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            Intent intent = new Intent(widget.getContext(), com.valmedor.madina_course_n3.LessonDesc.class);
            intent.putExtra("lessonNumber", lessonNumber);
            intent.putExtra("lessonType", "desc");
            context.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Only the underline is removed; the link color set by the base class is kept.
            ds.setUnderlineText(false);
        }
    }

    final class UrlSpan extends ClickableSpan {

        @Override
        public final void onClick(View widget) {
            // Hands url to whatever app handles ACTION_VIEW for it.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(intent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
