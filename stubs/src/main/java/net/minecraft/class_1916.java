package net.minecraft;

/** Stand-in for the game's list of trade offers (TradeOfferList): only what the mod uses, doing the plain thing its name says. */
public class class_1916 extends java.util.ArrayList<class_1914> {}
