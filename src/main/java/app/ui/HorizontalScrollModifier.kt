/*
 * Measures one child, relaxing the width constraint when the child's measurement from measurable.T
 * is not below the max width. It reports a width capped at l3.a_2.h(constraints) and hands
 * placement to ScrollPlacement, which receives this modifier, the scope, the placeable and that
 * capped width. equals and hashCode cover all four fields, so instances built from equal values
 * compare equal.
 */
package app.ui

class HorizontalScrollModifier(
  @JvmField val scrollerPosition: ScrollerPosition,
  @JvmField val cursorOffset: Int,
  @JvmField val transformedText: e3.d0_2,
  @JvmField val textLayoutResultProvider: Function0<Any?>,
) : m2.b0_2 {

  override fun e(scope: m2.t0_2, measurable: m2.q0, constraints: Long): m2.s0 {
    // Lets the child measure unbounded horizontally when its intrinsic width exceeds the max width.
    val childConstraints =
      if (measurable.T(l3.a_2.g(constraints)) < l3.a_2.h(constraints)) {
        constraints
      } else {
        // Copies the constraints with the max width set to Integer.MAX_VALUE, leaving the other
        // bounds as they were.
        l3.a_2.a(constraints, 0, Integer.MAX_VALUE, 0, 0, 13)
      }

    val placeable = measurable.e(childConstraints)

    // The reported width is placeable.e clipped to l3.a_2.h(constraints). For example, a
    // placeable.e of 500 against a bound of 300 gives 300.
    val min = Math.min(placeable.e, l3.a_2.h(constraints))
    val height = placeable.f

    val placement = ScrollPlacement(this, scope, placeable, min, 0)

    return scope.r(
      min,
      height, s7.t_2.e,
      placement,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is HorizontalScrollModifier) {
      return false
    }

    if (this.scrollerPosition != other.scrollerPosition) {
      return false
    }

    if (this.cursorOffset != other.cursorOffset) {
      return false
    }

    if (this.transformedText != other.transformedText) {
      return false
    }

    if (this.textLayoutResultProvider == other.textLayoutResultProvider) {
      return true
    }

    return false
  }

  override fun hashCode(): Int {
    // Each field is mixed in with a multiplier of 31, covering the same four fields equals
    // compares, so equal instances always hash alike.
    val positionHash = this.scrollerPosition.hashCode() * 31
    
    val offsetHash =
      b.o_2.b(this.cursorOffset, positionHash, 31)
    
    val textHash = (this.transformedText.hashCode() + offsetHash) * 31
    
    return this.textLayoutResultProvider.hashCode() + textHash
  }

  override fun toString(): String {
    return "HorizontalScrollLayoutModifier(scrollerPosition=" + 
      scrollerPosition + 
      ", cursorOffset=" + 
      cursorOffset + 
      ", transformedText=" + 
      transformedText + 
      ", textLayoutResultProvider=" + 
      textLayoutResultProvider + 
      ")"
  }
}
