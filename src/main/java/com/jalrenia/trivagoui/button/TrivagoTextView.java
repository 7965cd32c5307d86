/*
 * Text view whose typeface is chosen by a font name, read from the custom font attribute at
 * construction or set later through setFont. A missing name falls back to "normal", and the name
 * is turned into a typeface by a shared lookup.
 */
package com.jalrenia.trivagoui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jalrenia.trivagoui.R;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;

public class TrivagoTextView extends AppCompatTextView
{
	private String fontName;
	
	public TrivagoTextView( Context context )
	{
		// Passes the platform's default text view style, the same way the three-argument path
		// receives one.
		this( context, null, android.R.attr.textViewStyle );
	}
	
	public TrivagoTextView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		initFont( context, attrs );
	}
	
	public TrivagoTextView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		initFont( context, attrs );
	}
	
	private void initFont( Context context, AttributeSet attrs )
	{
		readFontAttribute( context, attrs );
		applyFont();
	}
	
	private void readFontAttribute( Context context, AttributeSet attrs )
	{
		TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.TextView );
		// Only attributes present in the set are visited, so fontName stays null when no font is
		// given.
		for ( int i = 0, n = typedArray.getIndexCount(); i < n; i++ )
		{
			int attr = typedArray.getIndex( i );
			if ( attr == R.styleable.TextView_font )
			{
				fontName = typedArray.getString( attr );
			}
		}
		typedArray.recycle();
	}
	
	private void applyFont()
	{
		if ( fontName == null )
		{
			fontName = "normal";
		}
		setTypeface( TrivagoTypeface.getTypeface( getContext(), fontName ) );
	}
	
	public void setFont( String font )
	{
		// A null font is ignored and the current font is kept.
		if ( font != null )
		{
			fontName = font;
			applyFont();
		}
	}
}
