/*
 * Defines the reward table for the collection chest: each constant pairs a collection GameItem
 * with PurchasableItem.CHEST_COLLECTION, a count and a probability, all fixed at construction and
 * exposed through getters.
 */
package com.solvadex.game;

public enum ChestItem {
		
	/**
	 * Rows are sorted by non-increasing probability, and the twenty probabilities add up to
	 * exactly 1.0000 (0.0868 + 0.0803 + ... + 0.0059 + 0.0059), so changing one weight alone moves
	 * that total away from 1.
	 */
	ID1 (GameItem.COLLECTIONITEM_SPICHKI, 					PurchasableItem.CHEST_COLLECTION, 	1, 0.0868f),
	ID2 (GameItem.COLLECTIONITEM_TIURBAN, 					PurchasableItem.CHEST_COLLECTION, 	1, 0.0803f),
	ID3 (GameItem.COLLECTIONITEM_BOOM, 						PurchasableItem.CHEST_COLLECTION, 	1, 0.0799f),
	ID4 (GameItem.COLLECTIONITEM_KULON_SOKOLINYI_GLAZ, 		PurchasableItem.CHEST_COLLECTION, 	1, 0.0779f),
	ID5 (GameItem.COLLECTIONITEM_OSHEINIK_TOTOSHKI, 		PurchasableItem.CHEST_COLLECTION, 	1, 0.0756f),
	ID6 (GameItem.COLLECTIONITEM_PLED_BABUSHKI, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0751f),
	ID7 (GameItem.COLLECTIONITEM_VOENNAIA_MEDAL, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0682f),
	ID8 (GameItem.COLLECTIONITEM_SHLEM_RYTCARIA, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0682f),
	ID9 (GameItem.COLLECTIONITEM_SPITCY_BABUSHKI, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0584f),
	ID10 (GameItem.COLLECTIONITEM_KOLCHUGA, 				PurchasableItem.CHEST_COLLECTION, 	1, 0.0554f),
	ID11 (GameItem.COLLECTIONITEM_KNIGA_ZACLINANII, 		PurchasableItem.CHEST_COLLECTION, 	1, 0.0531f),
	ID12 (GameItem.COLLECTIONITEM_MUNDIR, 					PurchasableItem.CHEST_COLLECTION, 	1, 0.0431f),
	ID13 (GameItem.COLLECTIONITEM_SERGA, 					PurchasableItem.CHEST_COLLECTION, 	1, 0.0390f),
	ID14 (GameItem.COLLECTIONITEM_OCHKI_BABUSHKI, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0379f),
	ID15 (GameItem.COLLECTIONITEM_KUCLA_DOROTI, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0314f),
	ID16 (GameItem.COLLECTIONITEM_KUCLA_PRINTCESSY, 		PurchasableItem.CHEST_COLLECTION, 	1, 0.0304f),
	ID17 (GameItem.COLLECTIONITEM_USTAV, 					PurchasableItem.CHEST_COLLECTION, 	1, 0.0168f),	
	ID18 (GameItem.COLLECTIONITEM_KOSHEL_BOGACHA, 			PurchasableItem.CHEST_COLLECTION,	1, 0.0107f),	
	/**
	 * ID19 and ID20 share the lowest weight, 0.0059 each; their items also appear in ObjectPreset
	 * as ID8 and ID53, with probability 0 and no source.
	 */
	ID19 (GameItem.COLLECTIONITEM_SOKROVISHCHA, 			PurchasableItem.CHEST_COLLECTION, 	1, 0.0059f),	
	ID20 (GameItem.COLLECTIONITEM_ALKHIMICHESKII_KOT, 		PurchasableItem.CHEST_COLLECTION, 	1, 0.0059f),	
	;

	private final GameItem item;
	private final PurchasableItem chest;
	/**
	 * Every row passes 1 as an int, which is widened to this float field.
	 */
	private final float count;
	private final float probability;
	
	ChestItem(GameItem item, PurchasableItem chest, float count, float probability)
	{
		this.item = item;
		this.chest = chest;
		this.count = count;
		this.probability = probability;
	}
	
	/**
	 * CHEST_COLLECTION for every row.
	 */
	public PurchasableItem Chest()	{ return chest;         }	
	public float Count() 			{ return count;         }	
	public GameItem Item() 			{ return item;			}
	public String Name()    		{ return name(); 		}
	public float Probability() 		{ return probability;   } 
}
