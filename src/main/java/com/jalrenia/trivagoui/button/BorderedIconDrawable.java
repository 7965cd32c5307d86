/*
 * Draws a filled shape, then its outline, then an optional tinted icon centred on top. The fill
 * uses the ShapeDrawable's own paint and the outline uses a separate stroke paint, and each setter
 * asks for a redraw. onDraw sizes the shape to the canvas clip and scales the canvas inward by
 * half the stroke width before drawing the outline, and onBoundsChange places the icon.
 */
package com.jalrenia.trivagoui.button;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class BorderedIconDrawable extends ShapeDrawable
{
    /**
     * The matrix and both rectangles are reused on every draw rather than allocated inside onDraw.
     */
    private Matrix matrix;
    private Paint borderPaint;
    private Drawable icon;
    private RectF sourceRect;
    private RectF targetRect;
    /**
     * Kept so that an icon set later gets the same tint. It stays white until setTintColor is
     * called.
     */
    private int tintColor = Color.WHITE;

    public BorderedIconDrawable( Shape shape )
    {
        super( shape );
        initBorderPaint();
        initHelpers();
    }

    public void setFillColor( int fillColor )
    {
        this.getPaint().setColor( fillColor );
        invalidateSelf();
    }

    public void setBorderWidth( int width )
    {
        borderPaint.setStrokeWidth( width );
        invalidateSelf();
    }

    public void setBorderColor( int color )
    {
        borderPaint.setColor( color );
        invalidateSelf();
    }

    public void setTintColor( int tint )
    {
        tintColor = tint;
        applyTint();
    }

    public void setIcon( Drawable icon )
    {
        if ( icon != null )
        {
            // A null icon is ignored and the current one is kept. The new instance comes from the
            // icon's constant state, and calling onBoundsChange positions it at once instead of
            // waiting for the next bounds change.
            this.icon = icon.getConstantState().newDrawable();
            applyTint();
            onBoundsChange( getBounds() );
        }
    }

    private void initBorderPaint()
    {
        // Copies the fill paint as it is at construction, so later fill colour changes do not
        // reach the border.
        this.borderPaint = new Paint( this.getPaint() );
        borderPaint.setStyle( Paint.Style.STROKE );
        borderPaint.setStrokeJoin( Paint.Join.ROUND );
        borderPaint.setStrokeCap( Paint.Cap.ROUND );
        borderPaint.setAntiAlias( true );
    }

    private void initHelpers()
    {
        this.matrix = new Matrix();
        this.sourceRect = new RectF();
        this.targetRect = new RectF();
    }

    private void applyTint()
    {
        if ( icon != null )
        {
            // mutate gives the icon its own state, so the colour filter is not shared with other
            // drawables made from the same resource.
            icon.mutate();
            icon.setColorFilter( new PorterDuffColorFilter( tintColor, PorterDuff.Mode.SRC_ATOP ) );
        }
    }

    @Override
    protected void onDraw( final Shape shape, final Canvas canvas, final Paint paint )
    {
        shape.resize( canvas.getClipBounds().right, canvas.getClipBounds().bottom );
        shape.draw( canvas, paint );

        // With a 100x50 clip and a stroke width of 4, the target runs from 2,2 to 98,48, so the
        // outline is scaled by 0.96 and 0.92 and moved 2 pixels in.
        sourceRect.set( 0f, 0f, canvas.getClipBounds().right, canvas.getClipBounds().bottom );
        targetRect.set(
                borderPaint.getStrokeWidth() / 2,
                borderPaint.getStrokeWidth() / 2,
                canvas.getClipBounds().right - borderPaint.getStrokeWidth() / 2,
                canvas.getClipBounds().bottom - borderPaint.getStrokeWidth() / 2
        );
        matrix.setRectToRect( sourceRect, targetRect, Matrix.ScaleToFit.FILL );

        // The icon is drawn after this concat, so it is scaled and shifted along with the outline.
        canvas.concat( matrix );

        shape.draw( canvas, borderPaint );

        if ( icon != null )
        {
            icon.draw( canvas );
        }
    }

    @Override
    protected void onBoundsChange( final Rect bounds )
    {
        super.onBoundsChange( bounds );

        if ( icon != null )
        {
            int height = icon.getIntrinsicHeight();
            int width = icon.getIntrinsicWidth();

            // Centers the icon using integer division. Bounds 100x50 and icon 24x24 give left 38
            // and top 13, measured from 0,0. The icon is positioned here, on a bounds change or a
            // new icon.
            int left = ( bounds.width() / 2 ) - ( width / 2 );
            int top = ( bounds.height() / 2 ) - ( height / 2 );

            icon.setBounds( left, top, left + width, top + height );
            invalidateSelf();
        }
    }
}
