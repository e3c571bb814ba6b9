/*
 * Picks random opaque text and background colors for one tag.
 */
package com.obvatec.acgnote.note;

import java.util.Random;

public class TagColor
{
    final TagColorCache owner;

    public int textColor = 0;
    public int backgroundColor = 0;

    public TagColor(TagColorCache owner_)
    {
        owner = owner_;

        // OR with 255 << 24 forces the top byte, the alpha, to 0xFF, so any random int becomes an
        // opaque ARGB color while the other 24 bits stay random.
        textColor = 255 << 24 | new Random().nextInt();
        backgroundColor = 255 << 24 | new Random().nextInt();
    }
}
