// Stand-in for Minecraft's GuiGraphics: paints an image of the GUI's size.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    public final BufferedImage image;
    private final Graphics2D canvas;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        canvas = image.createGraphics();
        canvas.setComposite(AlphaComposite.Src);
    }

    public int m_280182_() {
        return image.getWidth();
    }

    public int m_280206_() {
        return image.getHeight();
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        canvas.setColor(new Color(color, true));
        // Reversed corners draw nothing here, while Minecraft's fill swaps them first.
        canvas.fillRect(x1, y1, x2 - x1, y2 - y1);
    }
}
