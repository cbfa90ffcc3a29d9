/*
 * Defines a fixed table of crafting recipes, each turning four GameItem ingredients into a result
 * item while granting experience, gold and crystal amounts and a BuildingType decoration with a
 * number and image file name. Each constant passes its values by position to the constructor,
 * which stores them in final fields. The accessors read these back unchanged, except Title, which
 * resolves a string id through PlatformHelper.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum CraftRecipe2
{

	/**
	 * Arguments run: numeric id, four ingredients, result, experience, gold, crystals, title
	 * string id, decoration type, decoration number, image name; so ID1 has id 8000 and grants 50
	 * experience, 250 gold and 2 crystals.
	 */
	ID1(8000, GameItem.COLLECTIONITEM_VOLSHEBNAIA_PALOCHKA, GameItem.COLLECTIONITEM_SHLIAPA_SVERCHKA, GameItem.COLLECTIONITEM_MINI_KIT, GameItem.COLLECTIONITEM_TOCHILKA_DLIA_NOSA, GameItem.BOOSTITEM_DUDOCHKA_LESNIKA, 50F, 250F, 2F, 1381, BuildingType.DECOR_MUSHROOM_SCULPTURE, 2, "DECOR_MUSHROOM_SCULPTURE_100.png"),
	ID2(8001, GameItem.COLLECTIONITEM_PARIK, GameItem.COLLECTIONITEM_SCHETY, GameItem.COLLECTIONITEM_PODKOVA, GameItem.COLLECTIONITEM_NOCHNOI_ZOLOTOI_GORSHOK, GameItem.COLLECTIONITEM_ZOLOTOI_BIUST_RUMPELIA, 100F, 400F, 1F, 1382, BuildingType.DECOR_DWARF_WITH_A_POT, 3, "DECOR_DWARF_WITH_A_POT_100.png"),
	ID3(8002, GameItem.COLLECTIONITEM_KARTA_SOKROVISHCH, GameItem.COLLECTIONITEM_PLAN_GORY, GameItem.COLLECTIONITEM_KOLCHUGA, GameItem.COLLECTIONITEM_KHMELNOI_NAPITOK, GameItem.BOOSTITEM_KOPILKA_RUMPELIA, 200F, 380F, 3F, 1383, BuildingType.DECOR_DWARF_INDEX, 4, "DECOR_DWARF_INDEX_100.png"),
	ID4(8003, GameItem.COLLECTIONITEM_SERGA, GameItem.COLLECTIONITEM_TIURBAN, GameItem.COLLECTIONITEM_GIRIA, GameItem.COLLECTIONITEM_KOVER_SAMOLET, GameItem.BOOSTITEM_MOLOT_SAMOSTROIKA, 410F, 700F, 1F, 1384, BuildingType.DECOR_HEDGEHOG, 2, "DECOR_HEDGEHOG_100.png"),
	ID5(8004, GameItem.COLLECTIONITEM_USTAV, GameItem.COLLECTIONITEM_VOENNAIA_MEDAL, GameItem.COLLECTIONITEM_MUNDIR, GameItem.COLLECTIONITEM_LIUBOVNOE_PISMO, GameItem.COLLECTIONITEM_OLOVIANNOE_SERDTCE, 350F, 175F, 2F, 1385, BuildingType.DECOR_WOODEN_HORSE, 3, "DECOR_WOODEN_HORSE_100.png"),
	ID6(8005, GameItem.COLLECTIONITEM_LUK, GameItem.COLLECTIONITEM_KAPIUSHON, GameItem.COLLECTIONITEM_BOOM, GameItem.COLLECTIONITEM_KOSHEL_BOGACHA, GameItem.COLLECTIONITEM_MEDNAIA_KORONA, 200F, 380F, 1F, 1386, BuildingType.DECOR_SQUIRREL, 4, "DECOR_SQUIRREL_100.png"),
	ID7(8006, GameItem.COLLECTIONITEM_SHLIAPA_STRASHILY, GameItem.COLLECTIONITEM_KUCLA_LVA, GameItem.COLLECTIONITEM_KUCLA_DOROTI, GameItem.COLLECTIONITEM_OSHEINIK_TOTOSHKI, GameItem.BOOSTITEM_SAPOGI_SKOROKHODY, 400F, 800F, 3F, 1387, BuildingType.DECOR_DOG, 2, "DECOR_DOG_100.png"),
	ID8(8007, GameItem.COLLECTIONITEM_SOKROVISHCHA, GameItem.COLLECTIONITEM_KUCLA_PRINTCESSY, GameItem.COLLECTIONITEM_SHLEM_RYTCARIA, GameItem.COLLECTIONITEM_SPICHKI, GameItem.COLLECTIONITEM_CLIUCH_OT_ZAMKA, 500F, 1200F, 2F, 1388, BuildingType.DECOR_POT_OF_GOLD, 3, "DECOR_POT_OF_GOLD_100.png"),
	ID9(8008, GameItem.COLLECTIONITEM_POSOKH_MAGA, GameItem.COLLECTIONITEM_KULON_SOKOLINYI_GLAZ, GameItem.COLLECTIONITEM_KNIGA_ZACLINANII, GameItem.COLLECTIONITEM_ALKHIMICHESKII_KOT, GameItem.BOOSTITEM_KOLPAK_SCHETOVODA, 700F, 2000F, 1F, 1389, BuildingType.DECOR_MAGIC_STONE, 4, "DECOR_MAGIC_STONE_100.png"),
	ID10(8009, GameItem.COLLECTIONITEM_OCHKI_BABUSHKI, GameItem.COLLECTIONITEM_PARIK_BABUSHKI, GameItem.COLLECTIONITEM_SPITCY_BABUSHKI, GameItem.COLLECTIONITEM_PLED_BABUSHKI, GameItem.BOOSTITEM_PESKI_VREMENI, 800F, 1850F, 4F, 1390, BuildingType.DECOR_WOLF_BUSH, 4, "DECOR_WOLF_BUSH_100.png"),
	/**
	 * Each ingredient here is the result of an earlier recipe (ID6, ID2, ID5, ID8), and all three
	 * rewards are zero, so addExp, addGold and addCrystal return 0 for this constant.
	 */
	ID11(8010, GameItem.COLLECTIONITEM_MEDNAIA_KORONA, GameItem.COLLECTIONITEM_ZOLOTOI_BIUST_RUMPELIA, GameItem.COLLECTIONITEM_OLOVIANNOE_SERDTCE, GameItem.COLLECTIONITEM_CLIUCH_OT_ZAMKA, GameItem.BOOSTITEM_SCHASTLIVAIA_MONETA, 0F, 0F, 0F, 1391, BuildingType.DECOR_STATUE_OF_THE_SNOW_QUEEN, 2, "DECOR_STATUE_OF_THE_SNOW_QUEEN_100.png");
	
	/**
	 * The four ingredients are kept in separate fields, each exposed by its own accessor rather
	 * than as a collection.
	 */
	private final GameItem item1;
	private final GameItem item2;
	private final GameItem item3;
	private final GameItem item4;
	
	private final GameItem result;
	
	/**
	 * Rewards are stored as float although every value listed is a whole number.
	 */
	private final float expValue;
	private final float goldValue;
	private final float crystalValue;
	
	/**
	 * Numeric id, separate from the constant name; ID1 maps to 8000 and ID11 to 8010.
	 */
	private final int recipeId;
	/**
	 * String resource id used by Title; zero means no title, though every constant listed uses a
	 * nonzero value.
	 */
	private final int titleId;
	
	private final BuildingType decor;
	private final int decorNum;
	private final String decorImg;
	
	/**
	 * Parameter order must match the constant lists above, since a swapped argument of the same
	 * type would compile and silently misassign values.
	 */
	CraftRecipe2(int id,
			GameItem item1, GameItem item2, GameItem item3, GameItem item4,
			GameItem res,
			float addExp, float addGold, float addCrystal,
			int titleId,
			BuildingType bg, int bgNum, String bgImg)
	{
		this.recipeId = id;
		this.item1 = item1;
		this.item2 = item2;
		this.item3 = item3;
		this.item4 = item4;
		
		this.result = res;
		
		this.expValue = addExp;
		this.goldValue = addGold;
		this.crystalValue = addCrystal;
		
		this.titleId = titleId;
		
		this.decor = bg;
		this.decorNum = bgNum;
		this.decorImg = bgImg;
	}	
	
	public float addCrystal() { return this.crystalValue; }
	
	public float addExp() { return this.expValue; }
	
	public float addGold() { return this.goldValue; }
	
	public BuildingType Decor() { return this.decor; }
	
	public String DecorImg() { return this.decorImg; }
	
	public int DecorNum() { return this.decorNum; }
	
	public int Id() { return this.recipeId; }
	
	public GameItem Item1() { return this.item1; }
	public GameItem Item2() { return this.item2; }
	public GameItem Item3() { return this.item3; }
	public GameItem Item4() { return this.item4; }
	
	/**
	 * Returns the constant name, such as "ID1", not the numeric id that Id returns.
	 */
	public String Recipe() { return this.name(); }
	
	public GameItem Result() { return this.result; }
	
	/**
	 * A zero titleId returns an empty string without calling PlatformHelper; any other value is
	 * looked up again on every call.
	 */
	public String Title() { return (titleId != 0 ? PlatformHelper.getSidString(titleId) : ""); }
	
}
