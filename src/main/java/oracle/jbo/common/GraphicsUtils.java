package oracle.jbo.common;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;

/**
 * Helpers for images.
 */
public class GraphicsUtils
{
  private GraphicsUtils()
  {
  }

  /**
   * Loads the image fully into an icon.
   * @return the icon, or null if the image is null or could not be loaded
   */
  public static ImageIcon createImageIcon(Image image)
  {
    if (image == null)
    {
      return null;
    }
    ImageIcon icon = new ImageIcon(image);
    // The ImageIcon constructor waits for loading through a MediaTracker; an errored or aborted
    // load is reported as null.
    return (icon.getImageLoadStatus() == MediaTracker.COMPLETE) ? icon : null;
  }
}
