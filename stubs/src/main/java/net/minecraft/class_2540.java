package net.minecraft;

/** Stand-in for the game's packet buffer over a netty ByteBuf (PacketByteBuf): only what the mod uses, doing the plain thing its name says. */
public class class_2540 {}
