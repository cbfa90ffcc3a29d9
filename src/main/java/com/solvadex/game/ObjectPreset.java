/*
 * Maps collection items to the place they come from and a probability. Each constant names a
 * GameItem and at most one source, a BuildingType, an EntityType or a GameCharacter, with the
 * other two left null. ID8 and ID53 name no source at all and carry probability 0. Values are set
 * by the constructor and only read through getters, which return null for unused source slots.
 */
package com.solvadex.game;

public enum ObjectPreset {
		
	/**
	 * Character-sourced row, so Building() and TypeOfObject() return null; PINO is also the source
	 * in ID41 with 0.0039, giving 0.0163 across both rows.
	 */
	ID1 (GameItem.COLLECTIONITEM_VOLSHEBNAIA_PALOCHKA, 			null, 							null, 					GameCharacter.PINO, 				0.0124f),
	ID2 (GameItem.COLLECTIONITEM_PARIK, 						null, 							null, 					GameCharacter.RUMP, 				0.0124f),
	/**
	 * MINE_POOL is the source of both ID3 and ID23, each at 0.0288, the largest weight after
	 * ID12's 0.0308.
	 */
	ID3 (GameItem.COLLECTIONITEM_KARTA_SOKROVISHCH, 			BuildingType.MINE_POOL, 		null, 					null, 								0.0288f),
	/**
	 * USTAV has 0.0007 here but 0.0168 as a ChestItem reward; several items appear in both tables
	 * with separate weights.
	 */
	ID5 (GameItem.COLLECTIONITEM_USTAV, 						BuildingType.ATTRACTION_MILITARY_ACADEMY, null,			null,								0.0007f),
	/**
	 * ATTRACTION_SHOOTING is the source of ID6, ID7 and ID20, whose weights 0.0038 + 0.0024 +
	 * 0.0019 total 0.0081.
	 */
	ID6 (GameItem.COLLECTIONITEM_LUK, 							BuildingType.ATTRACTION_SHOOTING, null, 				null, 								0.0038f),
	ID7 (GameItem.COLLECTIONITEM_SHLIAPA_STRASHILY, 			BuildingType.ATTRACTION_SHOOTING, null, 				null, 								0.0024f),
	/**
	 * No source and probability 0; the same item is ChestItem ID19.
	 */
	ID8 (GameItem.COLLECTIONITEM_SOKROVISHCHA,					null, 							null, 					null, 								0f),
	ID9 (GameItem.COLLECTIONITEM_POSOKH_MAGA, 					BuildingType.ATTRACTION_MAGIC_SHOP, null, 				null, 								0.0055f),
	ID10 (GameItem.COLLECTIONITEM_OCHKI_BABUSHKI, 				BuildingType.HOUSE_WOLF_HOUSE, 	null, 					null, 								0.0074f),
	ID12 (GameItem.COLLECTIONITEM_SHLIAPA_SVERCHKA, 			BuildingType.MINE_FLOWER_GARDEN, null, 					null, 								0.0308f),
	ID13 (GameItem.COLLECTIONITEM_SCHETY, 						BuildingType.ATTRACTION_HOUSE_SNACK, null,				null, 								0.0041f),
	ID14 (GameItem.COLLECTIONITEM_PLAN_GORY, 					BuildingType.MINE_MINE, 			null, 				null, 								0.0049f),
	ID15 (GameItem.COLLECTIONITEM_TIURBAN, 						BuildingType.HOUSE_JINN_LAMP, 		null, 				null, 								0.0064f),

	
	ID16 (GameItem.COLLECTIONITEM_VOENNAIA_MEDAL, 				null,								 null, 				GameCharacter.SOLDIER, 				0.0024f),
	/**
	 * Tree-sourced rows ID17, ID18, ID21 and ID38 carry the smallest nonzero weights, 0.00108,
	 * 0.00078, 0.00048 and 0.00024, which total 0.00258.
	 */
	ID17 (GameItem.COLLECTIONITEM_KAPIUSHON, 					null,								 EntityType.OBJECT_TYPE_TREE, null, 						0.00108f),
	ID18 (GameItem.COLLECTIONITEM_KUCLA_LVA, 					null, 								 EntityType.OBJECT_TYPE_TREE, null, 				    	0.00078f),
	ID19 (GameItem.COLLECTIONITEM_KUCLA_PRINTCESSY, 			BuildingType.HOUSE_DRAGON_CAVE, null,					null, 								0.0054f),
	ID20 (GameItem.COLLECTIONITEM_BOOM, 						BuildingType.ATTRACTION_SHOOTING, null,	 				null, 								0.0019f),
	ID21 (GameItem.COLLECTIONITEM_PARIK_BABUSHKI, 				null, 								EntityType.OBJECT_TYPE_TREE, null, 					0.00048f),
	ID23 (GameItem.COLLECTIONITEM_MINI_KIT, 					BuildingType.MINE_POOL, 			null,							null, 								0.0288f),
	ID24 (GameItem.COLLECTIONITEM_PODKOVA, 						BuildingType.ATTRACTION_WISHES_FOUNTAIN, null,				null, 								0.0072f),
	ID25 (GameItem.COLLECTIONITEM_KOLCHUGA, 					BuildingType.FABRIC_TOOLS_FACTORY, 		null, 				null, 								0.0038f),
	ID26 (GameItem.COLLECTIONITEM_GIRIA, 						BuildingType.HOUSE_DWARFS_HOUSE, 	null,							null, 								0.0047f),
	ID27 (GameItem.COLLECTIONITEM_MUNDIR, 						BuildingType.HOUSE_SOLDIER_HOUSE, 	null,							null, 								0.0038f),
	ID28 (GameItem.COLLECTIONITEM_KULON_SOKOLINYI_GLAZ, 		BuildingType.ATTRACTION_MAGIC_SHOP, null,					null, 								0.0018f),
	ID29 (GameItem.COLLECTIONITEM_KUCLA_DOROTI, 				BuildingType.HOUSE_TIN_MAN_HOUSE,  	null,					null, 								0.0041f),
	ID30 (GameItem.COLLECTIONITEM_SHLEM_RYTCARIA, 				null, 								null,						GameCharacter.TINMAN, 				0.0024f),
	ID31 (GameItem.COLLECTIONITEM_KNIGA_ZACLINANII, 			BuildingType.ATTRACTION_ALCHEMIST_LABORATORY, null,					null, 								0.0011f),
	ID32 (GameItem.COLLECTIONITEM_SPITCY_BABUSHKI, 				BuildingType.ATTRACTION_IRON_MAN, null,					null, 								0.0012f),
	ID34 (GameItem.COLLECTIONITEM_TOCHILKA_DLIA_NOSA, 			BuildingType.MINE_SAWMINE,  null,					null, 								0.006f),
	ID35 (GameItem.COLLECTIONITEM_NOCHNOI_ZOLOTOI_GORSHOK, 		BuildingType.HOUSE_RUMPLE, 	null,							null, 								0.004f),
	ID36 (GameItem.COLLECTIONITEM_KHMELNOI_NAPITOK, 			BuildingType.HOUSE_DWARFS_HOUSE,  null,					null, 								0.0098f),
	ID37 (GameItem.COLLECTIONITEM_KOVER_SAMOLET, 				BuildingType.ATTRACTION_MAGIC_SHOP,  null,				null, 								0.0033f),
	ID38 (GameItem.COLLECTIONITEM_LIUBOVNOE_PISMO, 				null,				 				EntityType.OBJECT_TYPE_TREE, 	null, 				0.00024f),
	ID39 (GameItem.COLLECTIONITEM_KOSHEL_BOGACHA, 				null, 	  		    				null, GameCharacter.RUMP, 				0.0011f),
	ID40 (GameItem.COLLECTIONITEM_OSHEINIK_TOTOSHKI, 			BuildingType.ATTRACTION_PARK, 	  null, 				null,								0.0017f),
	ID41 (GameItem.COLLECTIONITEM_SPICHKI, 						null, null,						GameCharacter.PINO, 				0.0039f),
	ID43 (GameItem.COLLECTIONITEM_PLED_BABUSHKI, 				null, null, 				GameCharacter.WOLF, 								0.0028f),
	ID52 (GameItem.COLLECTIONITEM_SERGA, 						BuildingType.MINE_MINE, 	  null,						null, 								0.0018f),
	/**
	 * Like ID8, no source and weight 0; the item is ChestItem ID20.
	 */
	ID53 (GameItem.COLLECTIONITEM_ALKHIMICHESKII_KOT, 			null, 							null, 					null, 								0f),

	;

	private final GameItem item;
	/**
	 * Null in the character, tree and no-source rows.
	 */
	private final BuildingType building;
	/**
	 * Null in every row except the four tree rows.
	 */
	private final EntityType typeOfObject;
	/**
	 * Null except in the character rows ID1, ID2, ID16, ID30, ID39, ID41 and ID43.
	 */
	private final GameCharacter character;
	private final float probability;
	
	ObjectPreset(GameItem item, BuildingType building, EntityType typeOfObject, GameCharacter character,  float probability)
	{
		this.item = item;
		this.building = building;
		this.typeOfObject = typeOfObject;
		this.character = character;
		this.probability = probability;
	}

	public BuildingType Building()		    { return building; }
	public GameCharacter Character()		{ return character; }
	public GameItem Item() 			{ return item;			}
	public float Probability() 		{ return probability; }
	/**
	 * Returns the constant name, such as "ID41".
	 */
	public String Recipe()    		{ return name(); }
	public EntityType TypeOfObject() {return typeOfObject;}
	
}
