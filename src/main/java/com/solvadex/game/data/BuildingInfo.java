/*
 * Describes a building type: its map object, texts, costs, bonuses, repair and sell values, and
 * the recipes it offers. The value constructors build it in code, resolving the map object by name
 * and wrapping the numeric costs as currency resources. The Kryo constructor rebuilds it from the
 * name-tagged fields that writeTo emits. Recipes travel in the stream as recipe ids and are turned
 * back into Recipe objects through GameState.recipesById, so that map must be filled before
 * buildings are read.
 */
package com.solvadex.game.data;

import com.solvadex.game.BuildingCategory;
import com.solvadex.game.GameItem;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.ArrayList;
import java.util.Iterator;

public class BuildingInfo implements KryoWritable {
    public MapObject buildingObject;
    public String buildingName;
    public String briefDescription;
    public String fullDescription;
    public String imageName;
    /**
     * Build time, held as a RESOURCE_TIME Resource by the value constructors.
     */
    public Resource timeCost;
    /**
     * Purchase price; the full constructor makes it hard currency when hardShopCost is at least 1,
     * otherwise soft currency.
     */
    public Resource shopCost;
    public float bonus;
    public float upgradeBonus;
    public float sellPrice;
    public int bonusRadius;
    public BuildingCategory category = BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED;
    /**
     * Recipe objects. Only the value constructors always create the list; the Kryo constructor
     * leaves it null unless a recipes field is present.
     */
    public ArrayList recipes;
    public String iconName;
    public int repairPrice;
    public boolean fastPlacing = false;
    /**
     * Set by no value constructor; only the Kryo field flagRestrictionBought changes it from
     * false.
     */
    public boolean restrictionBought = false;
    public float repairProbability;

    /**
     * With dataFlag false every field keeps its default. Otherwise fields are read by name until
     * readFieldName returns null, so field order in the stream does not matter. Some stream names
     * differ from field names; for example, buildingBriefDescription fills briefDescription and
     * repairProb fills repairProbability.
     */
    public BuildingInfo(final Kryo kryo, final MyInput input, boolean dataFlag) {
        if (dataFlag) {
            for (;;) {
                final String fieldName = input.readFieldName();
                if (fieldName == null) break;
                // <buildingObject>
                if (fieldName.equals("buildingObject")) {
                    // readValue reports whether a value was decoded, and getValue hands it over
                    // afterwards, so the two calls must stay back to back.
                    if (JsonCoder.readValue(kryo, input)) this.buildingObject = (MapObject) JsonCoder.getValue();
                    continue;
                }
                // <buildingName>
                if (fieldName.equals("buildingName")) {
                    this.buildingName = input.readString();
                    continue;
                }
                // <buildingBriefDescription>
                if (fieldName.equals("buildingBriefDescription")) {
                    this.briefDescription = input.readString();
                    continue;
                }
                // <buildingFullDescription>
                if (fieldName.equals("buildingFullDescription")) {
                    this.fullDescription = input.readString();
                    continue;
                }
                // <buildingImageName>
                if (fieldName.equals("buildingImageName")) {
                    this.imageName = input.readString();
                    continue;
                }
                if (fieldName.equals("shopCost")) {
                    if (JsonCoder.readValue(kryo, input)) {
                        this.shopCost = (Resource) JsonCoder.getValue();
                        if (this.shopCost != null && input.isHasField()) {
                        }
                    }
                    continue;
                }
                if (fieldName.equals("timeCost")) {
                    if (JsonCoder.readValue(kryo, input)) {
                        this.timeCost = (Resource) JsonCoder.getValue();
                        if (this.timeCost != null && input.isHasField()) {
                        }
                    }
                    continue;
                }
                if (fieldName.equals("repairProb")) {
                    this.repairProbability = input.readFloat();
                    continue;
                }
                if (fieldName.equals("category")) {
                    String catEnum = input.readString();
                    // valueOf throws IllegalArgumentException for text that is not a constant
                    // name, so the stored category text must match a BuildingCategory constant.
                    this.category = BuildingCategory.valueOf(catEnum);
                    continue;
                }
                if (fieldName.equals("repairPrice")) {
                    this.repairPrice = input.readInt();
                    continue;
                }
                if (fieldName.equals("bonusRadius")) {
                    this.bonusRadius = input.readInt();
                    continue;
                }
                if (fieldName.equals("bonus")) {
                    this.bonus = input.readFloat();
                    continue;
                }
                if (fieldName.equals("fastPlacingFlag")) {
                    this.fastPlacing = input.readBoolean();
                    continue;
                }
                if (fieldName.equals("flagRestrictionBought")) {
                    this.restrictionBought = input.readBoolean();
                    continue;
                }
                if (fieldName.equals("upgradeBonus")) {
                    this.upgradeBonus = input.readFloat();
                    continue;
                }
                if (fieldName.equals("iconName")) {
                    this.iconName = input.readString();
                    continue;
                }
                if (fieldName.equals("sellPrice")) {
                    this.sellPrice = input.readFloat();
                    continue;
                }
                // <recipes>
                if (fieldName.equals("recipes")) {
                    ArrayList recipes = new ArrayList();
                    // The stream holds a list of recipe ids, which are mapped back to Recipe
                    // objects below; entries already in this.recipes are kept and the looked-up
                    // ones are appended.
                    ArrayList recipesIds = kryo.readObject(input, recipes.getClass());
                    if (this.recipes == null) this.recipes = new ArrayList();
                    Iterator it = recipesIds.iterator();
                    while (it.hasNext()) {
                        Integer id = (Integer) it.next();
                        this.recipes.add(GameState.recipesById.get(id));
                    }
                }
            }
        }
    }

    /**
     * Empty building: uncategorized, with zero soft-currency cost and zero time.
     */
    public BuildingInfo() {
        this((String)null, (String)null, (String)null, (String)null, (String)null, 0, 0, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 0, 0.0F);
    }

    public BuildingInfo(String buildingName) {
        this((String)null, buildingName, (String)null, (String)null, (String)null, 0, 0, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 0, 0.0F);
    }

    public BuildingInfo(String buildingName, String imageName) {
        this((String)null, buildingName, (String)null, (String)null, imageName, 0, 0, BuildingCategory.BUILDING_CATEGORY_UNCATEGORIZED, 0, 0.0F);
    }

    /**
     * The int shopCost widens to float, and bonus radius and bonus default to 0.
     */
    public BuildingInfo(String buildingObjectName, String buildingName, String briefDescription, String fullDescription, String imageName, int shopCost, int timeCost, BuildingCategory category) {
        this(buildingObjectName, buildingName, briefDescription, fullDescription, imageName, shopCost, timeCost, category, 0, 0.0F);
    }

    /**
     * A null buildingObjectName leaves buildingObject null; otherwise the object is looked up by
     * name.
     */
    public BuildingInfo(String buildingObjectName, String buildingName, String briefDescription, String fullDescription, String imageName, float shopCost, int timeCost, BuildingCategory category, int bonusRadius, float bonus) {
        if (buildingObjectName != null) {
            this.buildingObject = IDrawableObjectCollection.getMapObject(buildingObjectName);
        } else {
            this.buildingObject = null;
        }

        this.buildingName = buildingName;
        this.briefDescription = briefDescription;
        this.fullDescription = fullDescription;
        this.imageName = imageName;
        this.category = category;
        this.shopCost = Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, shopCost);
        this.timeCost = Resource.ofCurrency(GameItem.RESOURCE_TIME, timeCost);
        this.recipes = new ArrayList();
        this.bonus = bonus;
        this.bonusRadius = bonusRadius;
    }

    /**
     * Unlike the other value constructors, this one sets repairPrice but leaves bonus and
     * bonusRadius at 0.
     */
    public BuildingInfo(String buildingObjectName, String buildingName, String briefDescription, String fullDescription, String imageName, float shopCost, int timeCost, BuildingCategory category, int repairPrice) {
        if (buildingObjectName != null) {
            this.buildingObject = IDrawableObjectCollection.getMapObject(buildingObjectName);
        } else {
            this.buildingObject = null;
        }

        this.buildingName = buildingName;
        this.briefDescription = briefDescription;
        this.fullDescription = fullDescription;
        this.imageName = imageName;
        this.category = category;
        this.repairPrice = repairPrice;
        
        this.shopCost = Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, shopCost);
        this.timeCost = Resource.ofCurrency(GameItem.RESOURCE_TIME, timeCost);
        this.recipes = new ArrayList();
    }

    public BuildingInfo(String buildingObjectName, String buildingName, String briefDescription, String fullDescription, String imageName, float shopCost, int timeCost, BuildingCategory category, int bonusRadius, float bonus, int repairPrice, boolean fastPlacing, float upgradeBonus, String iconName, float sellPrice, float hardShopCost, float repairProb) {
        if (buildingObjectName != null) {
            this.buildingObject = IDrawableObjectCollection.getMapObject(buildingObjectName);
        } else {
            this.buildingObject = null;
        }

        this.buildingName = buildingName;
        this.briefDescription = briefDescription;
        this.fullDescription = fullDescription;
        this.imageName = imageName;
        this.category = category;
        this.repairPrice = repairPrice;
        // hardShopCost takes precedence: 5 with shopCost 100 gives a price of 5 in hard currency,
        // while 0.5 falls back to the 100 soft-currency price.
        if (hardShopCost >= 1) {
            this.shopCost = Resource.ofCurrency(GameItem.CURRENCY_HARD_CURRENCY, hardShopCost);
        } else {
            this.shopCost = Resource.ofCurrency(GameItem.CURRENCY_SOFT_CURRENCY, shopCost);
        }

        this.timeCost = Resource.ofCurrency(GameItem.RESOURCE_TIME, timeCost);
        this.recipes = new ArrayList();
        this.bonus = bonus;
        this.bonusRadius = bonusRadius;
        this.fastPlacing = fastPlacing;
        this.upgradeBonus = upgradeBonus;
        this.iconName = iconName;
        this.sellPrice = sellPrice;
        this.repairProbability = repairProb;
    }

    /**
     * Requires recipes to be non-null, which a Kryo-built instance without a recipes field does
     * not meet.
     */
    public void addRecipe(Recipe recipe) {
        this.recipes.add(recipe);
    }

    public void setShopCost(Resource cost) {
        this.shopCost = cost;
    }
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		// The class name goes first under TOT. The remaining names must match the ones the Kryo
		// constructor checks, such as buildingBriefDescription and fastPlacingFlag.
		output.writeField("TOT", this.getClass().getName());
		output.writeField("buildingObject", this.buildingObject, kryo);
		output.writeField("repairProb", this.repairProbability);
		output.writeField("buildingName", this.buildingName);
		output.writeField("buildingBriefDescription", this.briefDescription);
		output.writeField("buildingFullDescription", this.fullDescription);
		output.writeField("buildingImageName", this.imageName);
		output.writeField("shopCost", this.shopCost, kryo);
		output.writeField("timeCost", this.timeCost, kryo);
		output.writeField("category", this.category.toString());
		output.writeField("repairPrice", this.repairPrice);
		
		// Recipes are written as ids from getRecipeId. When the list is null the field is omitted,
		// and an instance read back from that stream keeps recipes null.
		if (this.recipes != null) {
	        ArrayList recipesIds = new ArrayList();
	        Iterator it = this.recipes.iterator();
	        while (it.hasNext()) {
	        	Recipe recipe = (Recipe) it.next();
	            recipesIds.add(recipe.getRecipeId());
	        }
			output.writeField("recipes", recipesIds, kryo);
		}
        
        output.writeField("bonusRadius", this.bonusRadius);
        output.writeField("bonus", this.bonus);
        output.writeField("fastPlacingFlag", this.fastPlacing);
        output.writeField("flagRestrictionBought", this.restrictionBought);
        output.writeField("upgradeBonus", this.upgradeBonus);
        output.writeField("iconName", this.iconName);
        output.writeField("sellPrice", this.sellPrice);
	}
}
