// Stand-in for Minecraft 1.20.1's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0);
    public static final Attribute f_22279_ = new Attribute(0.1);
    public static final Attribute f_22281_ = new Attribute(1.0);
}
