package oracle.jbo.common;

import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;

/**
 * A view object that takes dynamic attributes: they follow the attributes of its definition,
 * from getDynamicAttributeOffset() on.
 */
public interface ViewObjectDynAttr extends ViewObject
{
  /**
   * Adds a dynamic attribute of that name and returns its definition, or null when none was
   * added.
   */
  AttributeDef addDynamicAttribute(String name);

  /**
   * The index of the first dynamic attribute.
   */
  int getDynamicAttributeOffset();

  /**
   * Dynamic attributes sit at indexes from the offset to offset + count - 1.
   */
  int getDynamicAttributeCount();
}
