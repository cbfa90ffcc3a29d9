/*
 * Catalogs the playable characters and a few special objects. Each one carries an entity type, a
 * numeric resource id, animation data files for the outdoor and in-the-house scenes, three
 * portrait image names and an ambient sound key. Everything is fixed at construction and exposed
 * through read-only getters. The only computed value is title(), which asks PlatformHelper for the
 * string registered under the resource id. Several constants share assets or entity types, so a
 * file name or type does not identify one constant uniquely.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

public enum GameCharacter {
	/**
	 * Ids 910 to 938 are assigned in sequence, except QUEEN, which uses 99. title() passes the id
	 * to PlatformHelper.getSidString.
	 */
	PUSS(EntityType.CHARACTER_TYPE_PUSS, 910, "puss.bin", "in_the_house_cat.bin", "portret_puss_big.png", "portret_puss_small.png", "portret_puss_frame.png", "cat"),
	RUMP(EntityType.CHARACTER_TYPE_RUMP, 911, "rump.bin", "in_the_house_rump.bin", "portret_rump_big.png", "portret_rump_small.png", "portret_rump_frame.png", "rumpelstilzchen"),
	PINO(EntityType.CHARACTER_TYPE_PINO, 912, "pino.bin", "in_the_house_pino.bin", "portret_pino_big.png", "portret_pino_small.png", "portret_pino_frame.png", "pinocchio"),
	/**
	 * The three dwarves share CHARACTER_TYPE_DWARF and the "gnomes" sound but have separate files
	 * and portraits. TypeOfObject() therefore cannot tell them apart; compare the constants
	 * themselves.
	 */
	DWARF1(EntityType.CHARACTER_TYPE_DWARF, 913, "dwarf1.bin", "in_the_house_dwarf1.bin", "portret_dwarf1_big.png", "portret_dwarf1_small.png", "portret_dwarf1_frame.png", "gnomes"),
	DWARF2(EntityType.CHARACTER_TYPE_DWARF, 914, "dwarf2.bin", "in_the_house_dwarf2.bin", "portret_dwarf2_big.png", "portret_dwarf2_small.png", "portret_dwarf2_frame.png", "gnomes"),
	DWARF3(EntityType.CHARACTER_TYPE_DWARF, 915, "dwarf3.bin", "in_the_house_dwarf3.bin", "portret_dwarf3_big.png", "portret_dwarf3_small.png", "portret_dwarf3_frame.png", "gnomes"),
	JINN(EntityType.CHARACTER_TYPE_JINN, 916, "jin.bin", "in_the_house_jin.bin", "portret_jinn_big.png", "portret_jinn_small.png", "portret_jinn_frame.png", "jinn"),
	SOLDIER(EntityType.CHARACTER_TYPE_SOLDIER, 917,  "soldier.bin", "in_the_house_soldier.bin", "portret_soldier_big.png", "portret_soldier_small.png", "portret_soldier_frame.png", "soldier"),
	ROBIN(EntityType.CHARACTER_TYPE_ROBIN, 918, "robbin.bin", "in_the_house_robbin.bin", "portret_robin_big.png", "portret_robin_small.png", "portret_robin_frame.png", "robin_hood"),
	TINMAN(EntityType.CHARACTER_TYPE_TINMAN, 919, "tinman.bin", "in_the_house_tinman.bin", "portret_tinman_big.png", "portret_tinman_small.png", "portret_tinman_frame.png", "iron_cutter"),
	DRAGON(EntityType.CHARACTER_TYPE_DRAGON, 920, "dragon.bin", "in_the_house_dragon.bin", "portret_dragon_big.png", "portret_dragon_small.png", "portret_dragon_frame.png", "gorynich"),
	MERLIN(EntityType.CHARACTER_TYPE_MERLIN, 921, "merlin.bin", "in_the_house_merlin.bin", "portret_merlin_big.png", "portret_merlin_small.png", "portret_merlin_frame.png", "merlin"),
	WOLF(EntityType.CHARACTER_TYPE_WOLF, 922, "wolf.bin", "in_the_house_wolf.bin", "portret_wolf_big.png", "portret_wolf_small.png", "portret_wolf_frame.png", "wolf"),
	GULLIVER(EntityType.CHARACTER_TYPE_GULLIVER, 923, "gulliver.bin", "in_the_house_gulliver.bin", "portret_gulliver_big.png", "portret_gulliver_small.png", "portret_gulliver_frame.png", "gulliver"),
	SHERLOCK(EntityType.CHARACTER_TYPE_SHERLOCK, 924, "sherlok.bin", "in_the_house_sherlok.bin", "portret_sherlock_big.png", "portret_sherlock_small.png", "portret_sherlock_frame.png", "sherlock"),
	MOUSE(EntityType.CHARACTER_TYPE_MOUSE, 925, "mouse.bin", "in_the_house_mouse.bin", "portret_mouse_big.png", "portret_mouse_small.png", "portret_mouse_frame.png", "mouse"),
	TIGER(EntityType.CHARACTER_TYPE_TIGER, 926, "tiger.bin", "in_the_house_tiger.bin", "portret_tiger_big.png", "portret_tiger_small.png", "portret_tiger_frame.png", "tiger"),
	RAPUNZEL(EntityType.CHARACTER_TYPE_RAPUNZEL, 927, "rapunzel.bin", "in_the_house_rapunzel.bin", "portret_rapunzel_big.png", "portret_rapunzel_small.png", "portret_rapunzel_frame.png", "rapunzel"),
	QUEEN(EntityType.CHARACTER_TYPE_QUEEN, 99, "snowqueen.bin", "in_the_house_snowqueen.bin", "portret_queen_big.png", "portret_queen_small.png", "portret_queen_frame.png", "snow_queen"),
	SNOWWHITE(EntityType.CHARACTER_TYPE_SNOWWHITE, 928, "snowwhite.bin", "in_the_house_snowwite.bin", "portret_snowwhite_big.png", "portret_snowwhite_small.png", "portret_snowwhite_frame.png", "snow_white"),
	POOH(EntityType.CHARACTER_TYPE_POOH, 929, "pooh.bin", "in_the_house_pooh.bin", "portret_pooh_big.png", "portret_pooh_small.png", "portret_pooh_frame.png", "winnie"),
	LITTLEREDRIDINGHOOD(EntityType.CHARACTER_TYPE_LITTLEREDRIDINGHOOD, 930, "redhood.bin", "in_the_house_redhood.bin", "portret_littleredridinghood_big.png", "portret_littleredridinghood_small.png", "portret_littleredridinghood_frame.png", "red_hood"),
	/**
	 * TRAIN and FAIRY are not typed as characters. TRAIN uses OBJECT_TYPE_TRAIN with the
	 * portret_na portraits, and FAIRY uses OBJECT_TYPE_NONE with an empty sound key.
	 */
	TRAIN(EntityType.OBJECT_TYPE_TRAIN, 931, "locomotive.bin", "in_the_house_train.bin", "portret_na_big.png", "portret_na_small.png", "portret_na_frame.png", "ambi_horn"),
	FAIRY(EntityType.OBJECT_TYPE_NONE, 932, "fairy.bin", "in_the_house_fairy.bin", "portret_fairy_big.png", "portret_fairy_small.png", "portret_fairy_frame.png", ""),
	/**
	 * MOUSE_1 and PINOMOUSE have their own outdoor file but reuse the mouse in-the-house file,
	 * portraits and sound. PINOMOUSE has its own entity type, while MOUSE_1 shares MOUSE's.
	 */
	MOUSE_1(EntityType.CHARACTER_TYPE_MOUSE, 933, "mouse_1.bin", "in_the_house_mouse.bin", "portret_mouse_big.png", "portret_mouse_small.png", "portret_mouse_frame.png", "mouse"),
	PINOMOUSE(EntityType.CHARACTER_TYPE_PINOMOUSE, 934, "pinomouse.bin", "in_the_house_mouse.bin", "portret_mouse_big.png", "portret_mouse_small.png", "portret_mouse_frame.png", "mouse"),
	/**
	 * PUSS_SUPER reuses puss.bin for the outdoor animation, unlike the other SUPER variants, which
	 * each have their own file. Its in-the-house file and portraits are separate from PUSS's.
	 */
	PUSS_SUPER(EntityType.CHARACTER_TYPE_PUSS_SUPER, 935, "puss.bin", "in_the_house_cat_super.bin", "portret_puss_super_big.png", "portret_puss_super_small.png", "portret_puss_super_frame.png", "cat"),
	PINO_SUPER(EntityType.CHARACTER_TYPE_PINO_SUPER, 936, "pino_super.bin", "in_the_house_pino_super.bin", "portret_pino_super_big.png", "portret_pino_super_small.png", "portret_pino_super_frame.png", "pinocchio"),
	SOLDIER_SUPER(EntityType.CHARACTER_TYPE_SOLDIER_SUPER, 937, "soldier_super.bin", "in_the_house_soldier_super.bin", "portret_soldier_super_big.png", "portret_soldier_super_small.png", "portret_soldier_super_frame.png", "soldier"),
	TINMAN_SUPER(EntityType.CHARACTER_TYPE_TINMAN_SUPER, 938, "tinman_super.bin", "in_the_house_tinman_super.bin", "portret_tinman_super_big.png", "portret_tinman_super_small.png", "portret_tinman_super_frame.png", "iron_cutter");
	
	private final EntityType objectType;
	/**
	 * Resource id looked up by title(). An id of 0 would make title() return an empty string,
	 * though no listed constant uses 0.
	 */
	private final int id;
	private final String binFile;
	private final String binFileInTheHouse;
	private final String portretBig;
	private final String portretSmall;
	private final String portretFrame;
	/**
	 * Ambient sound key. It is empty for FAIRY and shared among constants of the same character
	 * family.
	 */
	private final String charSound;

	/**
	 * Parameters are stored unchanged, in this order: entity type, resource id, outdoor file,
	 * in-the-house file, big, small and frame portraits, then sound key. Swapping two file or
	 * portrait names at a call site still compiles, since all of them are strings.
	 */
	GameCharacter(EntityType typeOfObject, int resourceIndex, String binaryFile, String binaryFileInTheHouse, String portretBigName, String portretSmallName, String portretFrameName, String ambientSound)
	{
		objectType = typeOfObject;
		id = resourceIndex;
		binFile = binaryFile;
		binFileInTheHouse = binaryFileInTheHouse;

		portretBig = portretBigName;
		portretSmall = portretSmallName;
		portretFrame = portretFrameName;
		charSound = ambientSound;
	}

	public String BinFile() { return binFile; }

	public String BinFileInTheHouse() { return binFileInTheHouse; }

	public String CharSound() { return charSound; }

	public String PortretBig() { return portretBig; }

	public String PortretFrame() { return portretFrame; }

	public String PortretSmall() { return portretSmall; }

	
	/**
	 * Returns the constant name, such as "DWARF2". Unlike TypeOfObject(), it differs for every
	 * constant.
	 */
	public String TheName() { return name(); }

	public EntityType TypeOfObject() { return objectType; }

	/**
	 * Skips the lookup when the id is 0 and returns an empty string. Otherwise it returns whatever
	 * PlatformHelper.getSidString yields for the id, for example 99 for QUEEN.
	 */
	public String title() { return id != 0 ? PlatformHelper.getSidString(id) : ""; }
}
