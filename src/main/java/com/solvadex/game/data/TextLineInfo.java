/*
 * Lays out one line of text as textured quads for GL drawing. The constructor replaces sentinel
 * arguments with defaults, measures the text and calls layoutText. layoutText looks up each
 * character's glyph in GameState.eventsById (font name, then size, then character code) and fills
 * direct vertex and UV buffers, placing glyphs by kerning plus the previous glyph's advance.
 * setAlignment stores a mode and offset, then re-runs layoutText. draw hands both buffers and the
 * textures of the first found glyph to SepAlphaShader, so it needs a layout that found at least
 * one glyph.
 */
package com.solvadex.game.data;

import android.content.Context;

import com.solvadex.game.graphics.SepAlphaShader;
import com.solvadex.game.graphics.TexFont;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TreeMap;

public class TextLineInfo
{
  /**
   * X position of the most recently placed glyph: layoutText resets it to 0 and adds each advance,
   * so after layout it is the start of the last glyph, not the full line width.
   */
  public float textWidth;
  public String text;
  public String fontName;
  public int fontSize;
  public float scaleX;
  public float scaleY;
  public float spaceWidth;
  public float lineScale;
  public float lineHeight;
  public int alignment;
  /**
   * Extra spacing set by setAlignment: a start offset for modes 1 and 2, or the amount added at
   * each space for mode 3.
   */
  public float alignOffset;
  public float measuredWidth;
  private Buffer vertexBuffer;
  private Buffer uvBuffer;
  /**
   * First non-null glyph found during layout; draw takes its picture's texture ids for the whole
   * line.
   */
  private SymbolData firstSymbol;
  /**
   * True only when layoutText found the font and size in GameState.eventsById and filled the
   * buffers.
   */
  public boolean laidOut;
  
  public TextLineInfo() {
    // Negative sentinels select the defaults below: size 20, and 1 for both scales, space width
    // and line scale.
    this(null, -10, -10.0F, -10.0F, -10.0F, -10.0F, null);
  }
  
  public TextLineInfo(String fontName, int fontSize, float scaleX, float scaleY, float spaceWidth, float lineScale, String text) {
    this.laidOut = false;
    // A null font name falls back to a default font file; the listed sizes then switch to another
    // font whether or not a name was given.
    this.fontName = (fontName != null ? fontName : "Candara.ttf");
    if ((fontSize == 17) || (fontSize == 26) || (fontSize == 39) || (fontSize == 34) || (fontSize == 52) || (fontSize == 100) || (fontSize == 150) || (fontSize == 200))
      this.fontName = "YesevaOne-Regular.ttf";
    // Zero or negative sizes become 20; the size check above runs on the raw value, so the -10
    // sentinel never matches it.
    this.fontSize = (fontSize > 0 ? fontSize : 20);
    this.scaleX = (scaleX < 0.0F ? 1.0F : scaleX);
    this.scaleY = (scaleY < 0.0F ? 1.0F : scaleY);
    this.spaceWidth = (spaceWidth < 0.0F ? 1.0F : spaceWidth);
    this.lineScale = (lineScale < 0.0F ? 1.0F : lineScale);
    this.text = text;
    this.lineHeight = TexFont.getFontLineHeight(this.fontName, this.fontSize);
    this.alignment = 0;
    this.alignOffset = 0.0F;
    this.laidOut = false;
    if (this.text != null) {
      // Width measured by TexFont over the whole string, separately from the glyph layout below; 0
      // for null text.
      this.measuredWidth = TexFont.measureString(this.fontName, this.fontSize, this.text, 0, this.text.length());
    } else {
      this.measuredWidth = 0.0F;
    }
    layoutText();
  }
  
  // Writes one glyph quad as two triangles: 6 vertices (xyz) and 6 texture coordinates (uv).
  private void writeGlyph(SymbolData symbol, float currentOffset) {
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.sourceWidth - symbol.offsetY - symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.offsetY);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX + symbol.sourceY + symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.offsetY);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX + symbol.sourceY + symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.sourceWidth - symbol.offsetY - symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.sourceWidth - symbol.offsetY - symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    ((ByteBuffer) this.vertexBuffer).putFloat(currentOffset - symbol.offsetX + symbol.sourceY + symbol.sourceHeight);
    ((ByteBuffer) this.vertexBuffer).putFloat(-symbol.offsetY);
    ((ByteBuffer) this.vertexBuffer).putFloat(0.0F);
    
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop() + symbol.image.picture.getHeight());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft() + symbol.image.picture.getWidth());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft() + symbol.image.picture.getWidth());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop() + symbol.image.picture.getHeight());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop() + symbol.image.picture.getHeight());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getLeft() + symbol.image.picture.getWidth());
    ((ByteBuffer) this.uvBuffer).putFloat(symbol.image.picture.getTop());
  }
  
  private void allocateBuffers() {
    if (this.vertexBuffer == null) {
      // 18 floats per character (two triangles of three xyz vertices) times 4 bytes; uvBuffer
      // below holds 12 floats (six uv pairs). Both are sized on the first layout and only rewound
      // afterwards.
      this.vertexBuffer = ByteBuffer.allocateDirect(this.text.length() * 18 * 4).order(ByteOrder.nativeOrder());
    } else
      this.vertexBuffer.rewind();
    if (this.uvBuffer == null) {
      this.uvBuffer = ByteBuffer.allocateDirect(this.text.length() * 12 * 4).order(ByteOrder.nativeOrder());
    } else
      this.uvBuffer.rewind();
  }
  
  public void layoutText() {
    this.textWidth = 0.0F;
    // Layout needs text plus a glyph table for this font and size; otherwise laidOut stays false
    // and the buffers keep their previous contents.
    if ((this.text == null) || (!GameState.eventsById.containsKey(this.fontName)) || (!((TreeMap)GameState.eventsById.get(this.fontName)).containsKey(this.fontSize))) {
      this.laidOut = false;
      return;
    }
    allocateBuffers();
    this.laidOut = true;
    this.firstSymbol = null;
    
    // Never read by kerning: index 0 takes no kerning, and every iteration sets lastChar before
    // index 1 is reached.
    char lastChar = 'a';
    float currentOffset = 0.0F;
    for (int i = 0; i != this.text.length(); i++) {
      char currentChar = this.text.charAt(i);
      SymbolData symbol = (SymbolData) ((TreeMap) ((TreeMap)GameState.eventsById.get(this.fontName)).get(this.fontSize)).get((int) currentChar);
      // Stays null while lookups return null, so it ends as the first character that has a glyph.
      if (this.firstSymbol == null) {
        this.firstSymbol = symbol;
      }
      if (symbol == null)
      {
        // A character with no glyph writes no quad and leaves currentOffset unchanged, but still
        // becomes lastChar for the next kerning pair.
        lastChar = currentChar;
      } else {
        float advance;
        if (i > 0) {
          // Mode 3 widens each space by alignOffset; since textWidth accumulates, every glyph
          // after that space shifts too.
          if ((this.alignment == 3) && (symbol.character == ' ')) {
            currentOffset += this.alignOffset;
          }
          // Advance is kerning plus the previous glyph's sourceY, used as its advance width.
          // Example: previous sourceY 10 and kerning 1 give advance 11, so a second glyph after
          // one at 0 lands at 11.
          advance = FontHelper.getKerning(this.fontName, lastChar, currentChar, this.fontSize) + currentOffset;
        } else if ((this.alignment == 2) || (this.alignment == 1)) {
          advance = this.alignOffset;
        } else {
          advance = 0.0F;
        }
        
        this.textWidth += advance;
        writeGlyph(symbol, this.textWidth);
        currentOffset = symbol.sourceY;
        
        lastChar = currentChar;
      }
    }
    // Rewinds both buffers so draw reads them from the start.
    this.vertexBuffer.position(0);
    this.uvBuffer.position(0);
  }
  
  /**
   * Values other than 0 to 3 are stored but leave alignOffset as it was, and layoutText treats
   * them like 0.
   */
  public void setAlignment(int alignment, float width) {
    this.alignment = alignment;
    switch (alignment) {
    case 3: 
      if (this.text != null) {
        int spacesCount = 0;
        for (int i = 0; i < this.text.length(); i++) {
          if (this.text.charAt(i) == ' ') {
            spacesCount++;
          }
        }
        // Splits width evenly across spaces: width 30 over 3 spaces gives 10 per space; no spaces
        // means no extra spacing.
        if (spacesCount > 0)
          this.alignOffset = (width / spacesCount);
        else
          this.alignOffset = 0.0F;
      } else {
        this.alignOffset = 0.0F;
      }
      break;
    case 2: 
      this.alignOffset = width;
      break;
    case 1: 
      // Half the width, applied once before the first glyph.
      this.alignOffset = (width / 2.0F);
      break;
    case 0: 
      this.alignOffset = 0.0F;
      break;
    }
    // Re-layout so the new offset reaches the buffers.
    layoutText();
  }
  
  public void draw(Context context) {
    // Passes text.length() * 18, the per-character float count used to size vertexBuffer.
    SepAlphaShader.getInstance().drawTextured(this.firstSymbol.image.picture.texture.glTexture, this.firstSymbol.image.picture.texture.transparentTexture, this.text.length() * 18, this.vertexBuffer, this.uvBuffer);
  }
}
