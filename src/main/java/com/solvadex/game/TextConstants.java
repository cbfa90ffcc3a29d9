/*
 * Resolves display text through PlatformHelper in three ways. The getText* accessors each pass one
 * numeric sid to getSidString. The getTextArray* accessors build arrays from runs of consecutive
 * sids. The named getters at the end either read a resource by key through getString or forward to
 * a sid accessor. Nothing is cached in this class, so each call performs a fresh lookup. Within
 * each letter group the sids mostly rise by one in declaration order, which is the quickest way to
 * check or place an accessor.
 */
package com.solvadex.game;

import com.solvadex.services.PlatformHelper;

// Accessors for localized strings, looked up by their string id.
public class TextConstants {
	/**
	 * getTextA to getTextE read sids 1196 through 1200 in declaration order. The single-letter run
	 * resumes at 1201 with getTextG, because getTextF breaks the sequence.
	 */
	static public String getTextA() {
		return PlatformHelper.getSidString(1196);
	}

	static public String getTextB() {
		return PlatformHelper.getSidString(1197);
	}

	static public String getTextC() {
		return PlatformHelper.getSidString(1198);
	}

	static public String getTextD() {
		return PlatformHelper.getSidString(1199);
	}

	static public String getTextE() {
		return PlatformHelper.getSidString(1200);
	}

	/**
	 * getTextF reads 1134, outside the 1196 to 1214 span used by the other single-letter getters.
	 * Changing it moves no neighbor.
	 */
	static public String getTextF() {
		return PlatformHelper.getSidString(1134);
	}

	/**
	 * getTextG to getTextJ resume the run at 1201 to 1204, picking up where getTextE's 1200 left
	 * off.
	 */
	static public String getTextG() {
		return PlatformHelper.getSidString(1201);
	}

	static public String getTextH() {
		return PlatformHelper.getSidString(1202);
	}

	static public String getTextI() {
		return PlatformHelper.getSidString(1203);
	}

	static public String getTextJ() {
		return PlatformHelper.getSidString(1204);
	}

	/**
	 * getTextK and getTextO both pass 1056, so the two names resolve one string id. Repointing one
	 * of them leaves the other on 1056.
	 */
	static public String getTextK() {
		return PlatformHelper.getSidString(1056);
	}

	/**
	 * getTextL continues the main run at 1205, right after getTextJ's 1204, even though getTextK
	 * sits between them in the source.
	 */
	static public String getTextL() {
		return PlatformHelper.getSidString(1205);
	}

	/**
	 * getTextM reads 1132 and getTextN reads 1057, both outside the run. getTextN's id sits
	 * directly after the 1056 shared by getTextK and getTextO.
	 */
	static public String getTextM() {
		return PlatformHelper.getSidString(1132);
	}

	static public String getTextN() {
		return PlatformHelper.getSidString(1057);
	}

	/**
	 * Passes 1056 like getTextK, so whatever that sid resolves to shows through both getters.
	 */
	static public String getTextO() {
		return PlatformHelper.getSidString(1056);
	}

	/**
	 * getTextP through getTextV are seven getters on the seven consecutive ids 1206 to 1212. For
	 * example, getTextS is three letters past P, so it reads 1206 + 3 = 1209.
	 */
	static public String getTextP() {
		return PlatformHelper.getSidString(1206);
	}

	static public String getTextQ() {
		return PlatformHelper.getSidString(1207);
	}

	static public String getTextR() {
		return PlatformHelper.getSidString(1208);
	}

	static public String getTextS() {
		return PlatformHelper.getSidString(1209);
	}

	static public String getTextT() {
		return PlatformHelper.getSidString(1210);
	}

	static public String getTextU() {
		return PlatformHelper.getSidString(1211);
	}

	static public String getTextV() {
		return PlatformHelper.getSidString(1212);
	}

	/**
	 * getTextW reads 347, a low id in the same range as getTextAd to getTextAf and getTextCV to
	 * getTextCZ.
	 */
	static public String getTextW() {
		return PlatformHelper.getSidString(347);
	}

	/**
	 * getTextX reads 1108, another id outside the single-letter run.
	 */
	static public String getTextX() {
		return PlatformHelper.getSidString(1108);
	}

	/**
	 * getTextY and getTextZ close the run at 1213 and 1214, the ids just before getTextAa's 1215.
	 */
	static public String getTextY() {
		return PlatformHelper.getSidString(1213);
	}

	static public String getTextZ() {
		return PlatformHelper.getSidString(1214);
	}

	/**
	 * Builds a new 23-element array on each call, with index i holding sid 971 + i, so index 0 is
	 * 971 and index 22 is 993. Because the array is fresh, a caller may reorder or overwrite it
	 * without affecting later calls, and every element is looked up again each time. getTextArrayB
	 * picks up at 994.
	 */
	static public String[] getTextArrayA() {
		return new String[] {
				PlatformHelper.getSidString(971),
				PlatformHelper.getSidString(972),
				PlatformHelper.getSidString(973),
				PlatformHelper.getSidString(974),
				PlatformHelper.getSidString(975),
				PlatformHelper.getSidString(976),
				PlatformHelper.getSidString(977),
				PlatformHelper.getSidString(978),
				PlatformHelper.getSidString(979),
				PlatformHelper.getSidString(980),
				PlatformHelper.getSidString(981),
				PlatformHelper.getSidString(982),
				PlatformHelper.getSidString(983),
				PlatformHelper.getSidString(984),
				PlatformHelper.getSidString(985),
				PlatformHelper.getSidString(986),
				PlatformHelper.getSidString(987),
				PlatformHelper.getSidString(988),
				PlatformHelper.getSidString(989),
				PlatformHelper.getSidString(990),
				PlatformHelper.getSidString(991),
				PlatformHelper.getSidString(992),
				PlatformHelper.getSidString(993) };
	}

	/**
	 * getTextAA and getTextAB read 1234 and 1235, the ids right after getTextAz's 1233. The
	 * uppercase second-letter group therefore follows the lowercase one in id order, although it
	 * is declared first.
	 */
	static public String getTextAA() {
		return PlatformHelper.getSidString(1234);
	}

	static public String getTextAB() {
		return PlatformHelper.getSidString(1235);
	}

	/**
	 * getTextAC reads 1045 instead of continuing the run. getTextAD resumes at 1236, so the
	 * exception costs the group no id.
	 */
	static public String getTextAC() {
		return PlatformHelper.getSidString(1045);
	}

	/**
	 * getTextAD to getTextAI read 1236 to 1241 in declaration order.
	 */
	static public String getTextAD() {
		return PlatformHelper.getSidString(1236);
	}

	static public String getTextAE() {
		return PlatformHelper.getSidString(1237);
	}

	static public String getTextAF() {
		return PlatformHelper.getSidString(1238);
	}

	static public String getTextAG() {
		return PlatformHelper.getSidString(1239);
	}

	static public String getTextAH() {
		return PlatformHelper.getSidString(1240);
	}

	static public String getTextAI() {
		return PlatformHelper.getSidString(1241);
	}

	/**
	 * getTextAJ reads 1153, outside the run. getTextAK picks up at 1242, the id after getTextAI's
	 * 1241.
	 */
	static public String getTextAJ() {
		return PlatformHelper.getSidString(1153);
	}

	/**
	 * getTextAK through getTextAZ are sixteen getters on 1242 to 1257. For example, getTextAP is
	 * five letters past K, so it reads 1247. The next id, 1258, belongs to getTextBa.
	 */
	static public String getTextAK() {
		return PlatformHelper.getSidString(1242);
	}

	static public String getTextAL() {
		return PlatformHelper.getSidString(1243);
	}

	static public String getTextAM() {
		return PlatformHelper.getSidString(1244);
	}

	static public String getTextAN() {
		return PlatformHelper.getSidString(1245);
	}

	static public String getTextAO() {
		return PlatformHelper.getSidString(1246);
	}

	static public String getTextAP() {
		return PlatformHelper.getSidString(1247);
	}

	static public String getTextAQ() {
		return PlatformHelper.getSidString(1248);
	}

	static public String getTextAR() {
		return PlatformHelper.getSidString(1249);
	}

	static public String getTextAS() {
		return PlatformHelper.getSidString(1250);
	}

	static public String getTextAT() {
		return PlatformHelper.getSidString(1251);
	}

	static public String getTextAU() {
		return PlatformHelper.getSidString(1252);
	}

	static public String getTextAV() {
		return PlatformHelper.getSidString(1253);
	}

	static public String getTextAW() {
		return PlatformHelper.getSidString(1254);
	}

	static public String getTextAX() {
		return PlatformHelper.getSidString(1255);
	}

	static public String getTextAY() {
		return PlatformHelper.getSidString(1256);
	}

	static public String getTextAZ() {
		return PlatformHelper.getSidString(1257);
	}

	/**
	 * getTextAa to getTextAc read 1215 to 1217, continuing from getTextZ's 1214.
	 */
	static public String getTextAa() {
		return PlatformHelper.getSidString(1215);
	}

	static public String getTextAb() {
		return PlatformHelper.getSidString(1216);
	}

	static public String getTextAc() {
		return PlatformHelper.getSidString(1217);
	}

	/**
	 * getTextAd, getTextAe and getTextAf read 349, 353 and 354, low ids outside the run, near
	 * getTextW's 347.
	 */
	static public String getTextAd() {
		return PlatformHelper.getSidString(349);
	}

	static public String getTextAe() {
		return PlatformHelper.getSidString(353);
	}

	static public String getTextAf() {
		return PlatformHelper.getSidString(354);
	}

	/**
	 * getTextAg and getTextAh resume the lowercase run at 1218 and 1219, after getTextAc's 1217.
	 */
	static public String getTextAg() {
		return PlatformHelper.getSidString(1218);
	}

	static public String getTextAh() {
		return PlatformHelper.getSidString(1219);
	}

	/**
	 * getTextAi reads 1074 and getTextAj reads 1058, neither in the run. 1058 is the id after
	 * getTextN's 1057.
	 */
	static public String getTextAi() {
		return PlatformHelper.getSidString(1074);
	}

	static public String getTextAj() {
		return PlatformHelper.getSidString(1058);
	}

	/**
	 * getTextAk and getTextAl continue the run at 1220 and 1221.
	 */
	static public String getTextAk() {
		return PlatformHelper.getSidString(1220);
	}

	static public String getTextAl() {
		return PlatformHelper.getSidString(1221);
	}

	/**
	 * getTextAm reads sid 9, the lowest id that any accessor in this class passes.
	 */
	static public String getTextAm() {
		return PlatformHelper.getSidString(9);
	}

	/**
	 * getTextAn through getTextAu read 1222 to 1229, one per letter. For example, getTextAq is
	 * three letters past n and reads 1225.
	 */
	static public String getTextAn() {
		return PlatformHelper.getSidString(1222);
	}

	static public String getTextAo() {
		return PlatformHelper.getSidString(1223);
	}

	static public String getTextAp() {
		return PlatformHelper.getSidString(1224);
	}

	static public String getTextAq() {
		return PlatformHelper.getSidString(1225);
	}

	static public String getTextAr() {
		return PlatformHelper.getSidString(1226);
	}

	static public String getTextAs() {
		return PlatformHelper.getSidString(1227);
	}

	static public String getTextAt() {
		return PlatformHelper.getSidString(1228);
	}

	static public String getTextAu() {
		return PlatformHelper.getSidString(1229);
	}

	/**
	 * getTextAv reads 1103, outside the run. getTextAw to getTextAz then finish the lowercase
	 * group at 1230 to 1233.
	 */
	static public String getTextAv() {
		return PlatformHelper.getSidString(1103);
	}

	static public String getTextAw() {
		return PlatformHelper.getSidString(1230);
	}

	static public String getTextAx() {
		return PlatformHelper.getSidString(1231);
	}

	static public String getTextAy() {
		return PlatformHelper.getSidString(1232);
	}

	static public String getTextAz() {
		return PlatformHelper.getSidString(1233);
	}

	/**
	 * Builds a new 14-element array from sids 994 to 1007, continuing where getTextArrayA stops at
	 * 993. Element i is sid 994 + i, so index 13 is 1007 and any higher index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static public String[] getTextArrayB() {
		return new String[] {
				PlatformHelper.getSidString(994),
				PlatformHelper.getSidString(995),
				PlatformHelper.getSidString(996),
				PlatformHelper.getSidString(997),
				PlatformHelper.getSidString(998),
				PlatformHelper.getSidString(999),
				PlatformHelper.getSidString(1000),
				PlatformHelper.getSidString(1001),
				PlatformHelper.getSidString(1002),
				PlatformHelper.getSidString(1003),
				PlatformHelper.getSidString(1004),
				PlatformHelper.getSidString(1005),
				PlatformHelper.getSidString(1006),
				PlatformHelper.getSidString(1007) };
	}

	/**
	 * getTextBA reads 1283, right after getTextBz's 1282, so the B uppercase group also follows
	 * its lowercase group in id order.
	 */
	static public String getTextBA() {
		return PlatformHelper.getSidString(1283);
	}

	/**
	 * getTextBB reads 1136, outside the run. getTextBC resumes at 1284, so BC to BZ cover 1284
	 * through 1307 with no gap.
	 */
	static public String getTextBB() {
		return PlatformHelper.getSidString(1136);
	}

	static public String getTextBC() {
		return PlatformHelper.getSidString(1284);
	}

	static public String getTextBD() {
		return PlatformHelper.getSidString(1285);
	}

	static public String getTextBE() {
		return PlatformHelper.getSidString(1286);
	}

	static public String getTextBF() {
		return PlatformHelper.getSidString(1287);
	}

	static public String getTextBG() {
		return PlatformHelper.getSidString(1288);
	}

	static public String getTextBH() {
		return PlatformHelper.getSidString(1289);
	}

	static public String getTextBI() {
		return PlatformHelper.getSidString(1290);
	}

	static public String getTextBJ() {
		return PlatformHelper.getSidString(1291);
	}

	static public String getTextBK() {
		return PlatformHelper.getSidString(1292);
	}

	static public String getTextBL() {
		return PlatformHelper.getSidString(1293);
	}

	static public String getTextBM() {
		return PlatformHelper.getSidString(1294);
	}

	static public String getTextBN() {
		return PlatformHelper.getSidString(1295);
	}

	static public String getTextBO() {
		return PlatformHelper.getSidString(1296);
	}

	static public String getTextBP() {
		return PlatformHelper.getSidString(1297);
	}

	static public String getTextBQ() {
		return PlatformHelper.getSidString(1298);
	}

	static public String getTextBR() {
		return PlatformHelper.getSidString(1299);
	}

	static public String getTextBS() {
		return PlatformHelper.getSidString(1300);
	}

	static public String getTextBT() {
		return PlatformHelper.getSidString(1301);
	}

	static public String getTextBU() {
		return PlatformHelper.getSidString(1302);
	}

	static public String getTextBV() {
		return PlatformHelper.getSidString(1303);
	}

	static public String getTextBW() {
		return PlatformHelper.getSidString(1304);
	}

	static public String getTextBX() {
		return PlatformHelper.getSidString(1305);
	}

	static public String getTextBY() {
		return PlatformHelper.getSidString(1306);
	}

	static public String getTextBZ() {
		return PlatformHelper.getSidString(1307);
	}

	/**
	 * getTextBa through getTextBq read 1258 to 1274, one id per letter. For example, getTextBe is
	 * four letters past a and reads 1262.
	 */
	static public String getTextBa() {
		return PlatformHelper.getSidString(1258);
	}

	static public String getTextBb() {
		return PlatformHelper.getSidString(1259);
	}

	static public String getTextBc() {
		return PlatformHelper.getSidString(1260);
	}

	static public String getTextBd() {
		return PlatformHelper.getSidString(1261);
	}

	static public String getTextBe() {
		return PlatformHelper.getSidString(1262);
	}

	static public String getTextBf() {
		return PlatformHelper.getSidString(1263);
	}

	static public String getTextBg() {
		return PlatformHelper.getSidString(1264);
	}

	static public String getTextBh() {
		return PlatformHelper.getSidString(1265);
	}

	static public String getTextBi() {
		return PlatformHelper.getSidString(1266);
	}

	static public String getTextBj() {
		return PlatformHelper.getSidString(1267);
	}

	static public String getTextBk() {
		return PlatformHelper.getSidString(1268);
	}

	static public String getTextBl() {
		return PlatformHelper.getSidString(1269);
	}

	static public String getTextBm() {
		return PlatformHelper.getSidString(1270);
	}

	static public String getTextBn() {
		return PlatformHelper.getSidString(1271);
	}

	static public String getTextBo() {
		return PlatformHelper.getSidString(1272);
	}

	static public String getTextBp() {
		return PlatformHelper.getSidString(1273);
	}

	static public String getTextBq() {
		return PlatformHelper.getSidString(1274);
	}

	/**
	 * getTextBr and getTextBs both pass 1275, so the two names resolve one string id. From
	 * getTextBt on, each id is one lower than the letter position alone would give: 1276 for Bt up
	 * to 1282 for Bz.
	 */
	static public String getTextBr() {
		return PlatformHelper.getSidString(1275);
	}

	static public String getTextBs() {
		return PlatformHelper.getSidString(1275);
	}

	static public String getTextBt() {
		return PlatformHelper.getSidString(1276);
	}

	static public String getTextBu() {
		return PlatformHelper.getSidString(1277);
	}

	static public String getTextBv() {
		return PlatformHelper.getSidString(1278);
	}

	static public String getTextBw() {
		return PlatformHelper.getSidString(1279);
	}

	static public String getTextBx() {
		return PlatformHelper.getSidString(1280);
	}

	static public String getTextBy() {
		return PlatformHelper.getSidString(1281);
	}

	static public String getTextBz() {
		return PlatformHelper.getSidString(1282);
	}

	/**
	 * Builds a new 14-element array of sids 1008 to 1021 on each call, following getTextArrayB's
	 * 1007. Index i is 1008 + i.
	 */
	static public String[] getTextArrayC() {
		return new String[] {
				PlatformHelper.getSidString(1008),
				PlatformHelper.getSidString(1009),
				PlatformHelper.getSidString(1010),
				PlatformHelper.getSidString(1011),
				PlatformHelper.getSidString(1012),
				PlatformHelper.getSidString(1013),
				PlatformHelper.getSidString(1014),
				PlatformHelper.getSidString(1015),
				PlatformHelper.getSidString(1016),
				PlatformHelper.getSidString(1017),
				PlatformHelper.getSidString(1018),
				PlatformHelper.getSidString(1019),
				PlatformHelper.getSidString(1020),
				PlatformHelper.getSidString(1021) };
	}

	/**
	 * getTextCA through getTextCU read 1333 to 1353, starting right after getTextCz's 1332.
	 */
	static public String getTextCA() {
		return PlatformHelper.getSidString(1333);
	}

	static public String getTextCB() {
		return PlatformHelper.getSidString(1334);
	}

	static public String getTextCC() {
		return PlatformHelper.getSidString(1335);
	}

	/**
	 * getTextCD reads 1336, the same id that getTextDC passes, so both names resolve one string.
	 */
	static public String getTextCD() {
		return PlatformHelper.getSidString(1336);
	}

	static public String getTextCE() {
		return PlatformHelper.getSidString(1337);
	}

	static public String getTextCF() {
		return PlatformHelper.getSidString(1338);
	}

	static public String getTextCG() {
		return PlatformHelper.getSidString(1339);
	}

	static public String getTextCH() {
		return PlatformHelper.getSidString(1340);
	}

	static public String getTextCI() {
		return PlatformHelper.getSidString(1341);
	}

	static public String getTextCJ() {
		return PlatformHelper.getSidString(1342);
	}

	static public String getTextCK() {
		return PlatformHelper.getSidString(1343);
	}

	static public String getTextCL() {
		return PlatformHelper.getSidString(1344);
	}

	static public String getTextCM() {
		return PlatformHelper.getSidString(1345);
	}

	static public String getTextCN() {
		return PlatformHelper.getSidString(1346);
	}

	static public String getTextCO() {
		return PlatformHelper.getSidString(1347);
	}

	static public String getTextCP() {
		return PlatformHelper.getSidString(1348);
	}

	static public String getTextCQ() {
		return PlatformHelper.getSidString(1349);
	}

	static public String getTextCR() {
		return PlatformHelper.getSidString(1350);
	}

	static public String getTextCS() {
		return PlatformHelper.getSidString(1351);
	}

	static public String getTextCT() {
		return PlatformHelper.getSidString(1352);
	}

	static public String getTextCU() {
		return PlatformHelper.getSidString(1353);
	}

	/**
	 * getTextCV to getTextCZ read the low ids 342, 343, 338, 339 and 344 in that order, so here
	 * the sid does not rise with the letter. Several title getters further down forward to these
	 * five.
	 */
	static public String getTextCV() {
		return PlatformHelper.getSidString(342);
	}

	static public String getTextCW() {
		return PlatformHelper.getSidString(343);
	}

	static public String getTextCX() {
		return PlatformHelper.getSidString(338);
	}

	static public String getTextCY() {
		return PlatformHelper.getSidString(339);
	}

	static public String getTextCZ() {
		return PlatformHelper.getSidString(344);
	}

	/**
	 * getTextCa to getTextCd read 1308 to 1311, continuing from getTextBZ's 1307.
	 */
	static public String getTextCa() {
		return PlatformHelper.getSidString(1308);
	}

	static public String getTextCb() {
		return PlatformHelper.getSidString(1309);
	}

	static public String getTextCc() {
		return PlatformHelper.getSidString(1310);
	}

	static public String getTextCd() {
		return PlatformHelper.getSidString(1311);
	}

	/**
	 * getTextCe reads 1115, outside the run. getTextCf resumes at 1312, so Cf to Cz cover 1312
	 * through 1332.
	 */
	static public String getTextCe() {
		return PlatformHelper.getSidString(1115);
	}

	static public String getTextCf() {
		return PlatformHelper.getSidString(1312);
	}

	static public String getTextCg() {
		return PlatformHelper.getSidString(1313);
	}

	static public String getTextCh() {
		return PlatformHelper.getSidString(1314);
	}

	static public String getTextCi() {
		return PlatformHelper.getSidString(1315);
	}

	static public String getTextCj() {
		return PlatformHelper.getSidString(1316);
	}

	static public String getTextCk() {
		return PlatformHelper.getSidString(1317);
	}

	static public String getTextCl() {
		return PlatformHelper.getSidString(1318);
	}

	static public String getTextCm() {
		return PlatformHelper.getSidString(1319);
	}

	static public String getTextCn() {
		return PlatformHelper.getSidString(1320);
	}

	static public String getTextCo() {
		return PlatformHelper.getSidString(1321);
	}

	static public String getTextCp() {
		return PlatformHelper.getSidString(1322);
	}

	static public String getTextCq() {
		return PlatformHelper.getSidString(1323);
	}

	static public String getTextCr() {
		return PlatformHelper.getSidString(1324);
	}

	static public String getTextCs() {
		return PlatformHelper.getSidString(1325);
	}

	static public String getTextCt() {
		return PlatformHelper.getSidString(1326);
	}

	static public String getTextCu() {
		return PlatformHelper.getSidString(1327);
	}

	static public String getTextCv() {
		return PlatformHelper.getSidString(1328);
	}

	static public String getTextCw() {
		return PlatformHelper.getSidString(1329);
	}

	static public String getTextCx() {
		return PlatformHelper.getSidString(1330);
	}

	static public String getTextCy() {
		return PlatformHelper.getSidString(1331);
	}

	static public String getTextCz() {
		return PlatformHelper.getSidString(1332);
	}

	/**
	 * Builds a new 15-element array of sids 1022 to 1036, after getTextArrayC's 1021. Index 14 is
	 * 1036, and getTextArrayG continues at 1037.
	 */
	static public String[] getTextArrayD() {
		return new String[] {
				PlatformHelper.getSidString(1022),
				PlatformHelper.getSidString(1023),
				PlatformHelper.getSidString(1024),
				PlatformHelper.getSidString(1025),
				PlatformHelper.getSidString(1026),
				PlatformHelper.getSidString(1027),
				PlatformHelper.getSidString(1028),
				PlatformHelper.getSidString(1029),
				PlatformHelper.getSidString(1030),
				PlatformHelper.getSidString(1031),
				PlatformHelper.getSidString(1032),
				PlatformHelper.getSidString(1033),
				PlatformHelper.getSidString(1034),
				PlatformHelper.getSidString(1035),
				PlatformHelper.getSidString(1036) };
	}

	/**
	 * getTextDA and getTextDB read 1379 and 1380, above getTextDy's 1377.
	 */
	static public String getTextDA() {
		return PlatformHelper.getSidString(1379);
	}

	static public String getTextDB() {
		return PlatformHelper.getSidString(1380);
	}

	/**
	 * getTextDC shares 1336 with getTextCD rather than taking an id of its own.
	 */
	static public String getTextDC() {
		return PlatformHelper.getSidString(1336);
	}

	/**
	 * getTextDD reads 4591 and getTextDz reads 4592, the two highest ids in this class, far from
	 * every other group.
	 */
	static public String getTextDD() {
		return PlatformHelper.getSidString(4591);
	}

	/**
	 * getTextDa to getTextDg read 1354 to 1360, continuing from getTextCU's 1353.
	 */
	static public String getTextDa() {
		return PlatformHelper.getSidString(1354);
	}

	static public String getTextDb() {
		return PlatformHelper.getSidString(1355);
	}

	static public String getTextDc() {
		return PlatformHelper.getSidString(1356);
	}

	static public String getTextDd() {
		return PlatformHelper.getSidString(1357);
	}

	static public String getTextDe() {
		return PlatformHelper.getSidString(1358);
	}

	static public String getTextDf() {
		return PlatformHelper.getSidString(1359);
	}

	static public String getTextDg() {
		return PlatformHelper.getSidString(1360);
	}

	/**
	 * getTextDh reads 925. getTextDi resumes at 1361, so Di to Dy cover 1361 through 1377.
	 */
	static public String getTextDh() {
		return PlatformHelper.getSidString(925);
	}

	static public String getTextDi() {
		return PlatformHelper.getSidString(1361);
	}

	static public String getTextDj() {
		return PlatformHelper.getSidString(1362);
	}

	static public String getTextDk() {
		return PlatformHelper.getSidString(1363);
	}

	static public String getTextDl() {
		return PlatformHelper.getSidString(1364);
	}

	static public String getTextDm() {
		return PlatformHelper.getSidString(1365);
	}

	static public String getTextDn() {
		return PlatformHelper.getSidString(1366);
	}

	static public String getTextDo() {
		return PlatformHelper.getSidString(1367);
	}

	static public String getTextDp() {
		return PlatformHelper.getSidString(1368);
	}

	static public String getTextDq() {
		return PlatformHelper.getSidString(1369);
	}

	static public String getTextDr() {
		return PlatformHelper.getSidString(1370);
	}

	static public String getTextDs() {
		return PlatformHelper.getSidString(1371);
	}

	static public String getTextDt() {
		return PlatformHelper.getSidString(1372);
	}

	static public String getTextDu() {
		return PlatformHelper.getSidString(1373);
	}

	static public String getTextDv() {
		return PlatformHelper.getSidString(1374);
	}

	static public String getTextDw() {
		return PlatformHelper.getSidString(1375);
	}

	static public String getTextDx() {
		return PlatformHelper.getSidString(1376);
	}

	static public String getTextDy() {
		return PlatformHelper.getSidString(1377);
	}

	/**
	 * Unlike the rest of the lowercase D group, getTextDz reads 4592, next to getTextDD's 4591.
	 */
	static public String getTextDz() {
		return PlatformHelper.getSidString(4592);
	}

	/**
	 * Builds a new 4-element array of sids 656 to 659 on each call. getTextArrayF continues at
	 * 660.
	 */
	static public String[] getTextArrayE() {
		return new String[] {
				PlatformHelper.getSidString(656),
				PlatformHelper.getSidString(657),
				PlatformHelper.getSidString(658),
				PlatformHelper.getSidString(659) };
	}

	/**
	 * Builds a new 4-element array of sids 660 to 663. As with getTextArrayE, valid indices are 0
	 * to 3, and anything else throws ArrayIndexOutOfBoundsException.
	 */
	static public String[] getTextArrayF() {
		return new String[] {
				PlatformHelper.getSidString(660),
				PlatformHelper.getSidString(661),
				PlatformHelper.getSidString(662),
				PlatformHelper.getSidString(663) };
	}

	/**
	 * Builds a new 3-element array of sids 1037 to 1039, directly after getTextArrayD's 1036.
	 * Arrays A, B, C, D and G together cover 971 to 1039 without gap or overlap.
	 */
	static public String[] getTextArrayG() {
		return new String[] {
				PlatformHelper.getSidString(1037),
				PlatformHelper.getSidString(1038),
				PlatformHelper.getSidString(1039) };
	}

	/**
	 * getTextLowerH through getTextLowerZ are nineteen getters on 1177 to 1195, one per letter in
	 * declaration order. For example, getTextLowerM is five letters past H and reads 1182. The run
	 * ends one below getTextA's 1196.
	 */
	static public String getTextLowerH() {
		return PlatformHelper.getSidString(1177);
	}

	static public String getTextLowerI() {
		return PlatformHelper.getSidString(1178);
	}

	static public String getTextLowerJ() {
		return PlatformHelper.getSidString(1179);
	}

	static public String getTextLowerK() {
		return PlatformHelper.getSidString(1180);
	}

	static public String getTextLowerL() {
		return PlatformHelper.getSidString(1181);
	}

	static public String getTextLowerM() {
		return PlatformHelper.getSidString(1182);
	}

	static public String getTextLowerN() {
		return PlatformHelper.getSidString(1183);
	}

	static public String getTextLowerO() {
		return PlatformHelper.getSidString(1184);
	}

	static public String getTextLowerP() {
		return PlatformHelper.getSidString(1185);
	}

	static public String getTextLowerQ() {
		return PlatformHelper.getSidString(1186);
	}

	static public String getTextLowerR() {
		return PlatformHelper.getSidString(1187);
	}

	static public String getTextLowerS() {
		return PlatformHelper.getSidString(1188);
	}

	static public String getTextLowerT() {
		return PlatformHelper.getSidString(1189);
	}

	static public String getTextLowerU() {
		return PlatformHelper.getSidString(1190);
	}

	static public String getTextLowerV() {
		return PlatformHelper.getSidString(1191);
	}

	static public String getTextLowerW() {
		return PlatformHelper.getSidString(1192);
	}

	static public String getTextLowerX() {
		return PlatformHelper.getSidString(1193);
	}

	static public String getTextLowerY() {
		return PlatformHelper.getSidString(1194);
	}

	static public String getTextLowerZ() {
		return PlatformHelper.getSidString(1195);
	}

	/*
	 * The names the game calls. Each joins the member or table entry that holds its text where one
	 * does: the boost titles are the titles of the boost items whose use starts each subscription
	 * (ICreateCollectionItemClick: 100000 strawberry, 100001 gold, 100002 build, 100003
	 * adventure, 100004 crystal discount, 100005 attraction, 100006 random crystal; sids 338 to
	 * 344, held by getTextCV to getTextCZ and GameItem), the contract names are the attraction
	 * slot descriptions (AttractionUpgrade 656 to 659, mouse house 660 to 663) and the loading
	 * tips the 23 texts of getTextArrayA. The others are string resources named after the getter
	 * (getBuyText reads "buy_text").
	 */
	static public String builtText() { return PlatformHelper.getString("built_text"); }
	/**
	 * buyText is a second name for the getBuyText lookup, so changing the key there changes what
	 * both return.
	 */
	static public String buyText() { return getBuyText(); }
	/**
	 * Each key below is a string literal, so renaming a method leaves its resource key unchanged,
	 * and a key typo shows up only at runtime.
	 */
	static public String getAdventureChapterText() { return PlatformHelper.getString("adventure_chapter_text"); }
	static public String getAdventureChapterTitle() { return PlatformHelper.getString("adventure_chapter_title"); }
	static public String getAdventurePostDescription() { return PlatformHelper.getString("adventure_post_description"); }
	/**
	 * Getters named Format, Prefix, Suffix or Middle return the raw resource text. Filling in
	 * values or joining the pieces is left entirely to the caller.
	 */
	static public String getAdventureTweetFormat() { return PlatformHelper.getString("adventure_tweet_format"); }
	static public String getAllMiceLabel() { return PlatformHelper.getString("all_mice_label"); }
	static public String getAmountLabel() { return PlatformHelper.getString("amount_label"); }
	static public String getAttractionsCaption() { return PlatformHelper.getString("attractions_caption"); }
	/**
	 * getBuildAccelerateTitle, getFactoryAccelerateTitle, getMineAccelerateTitle,
	 * getProductionAccelerateTitle, getSearchAccelerateTitle and getUpgradeAccelerateTitle each
	 * read a distinct key. None of them shares text with another.
	 */
	static public String getBuildAccelerateTitle() { return PlatformHelper.getString("build_accelerate_title"); }
	static public String getBuildFbText() { return PlatformHelper.getString("build_fb_text"); }
	static public String getBuildTweetText() { return PlatformHelper.getString("build_tweet_text"); }
	static public String getBuildingsLabel() { return PlatformHelper.getString("buildings_label"); }
	static public String getBuyAllText() { return PlatformHelper.getString("buy_all_text"); }
	static public String getBuyForGoldText() { return PlatformHelper.getString("buy_for_gold_text"); }
	static public String getBuyResourceText() { return PlatformHelper.getString("buy_resource_text"); }
	/**
	 * This is the lookup that buyText forwards to, so the key literal here serves both names.
	 */
	static public String getBuyText() { return PlatformHelper.getString("buy_text"); }
	/**
	 * The search-name getters for chamber, hay, temple and tunnel each read their own key. None
	 * falls back to getDefaultSearchName in this class.
	 */
	static public String getChamberSearchName() { return PlatformHelper.getString("chamber_search_name"); }
	static public String getChapterShareText() { return PlatformHelper.getString("chapter_share_text"); }
	static public String getChapterTitle() { return PlatformHelper.getString("chapter_title"); }
	static public String getChapterTweetFormat() { return PlatformHelper.getString("chapter_tweet_format"); }
	static public String getChestTitleText() { return PlatformHelper.getString("chest_title_text"); }
	static public String getConfirmBuyText() { return PlatformHelper.getString("confirm_buy_text"); }
	static public String getCreateText() { return PlatformHelper.getString("create_text"); }
	/**
	 * Every boost description reads a named resource, while every boost title forwards to a sid
	 * accessor or to GameItem. Title and description therefore come from two separate lookup paths
	 * and must be kept in step separately.
	 */
	static public String getCrystalDiscountDesc() { return PlatformHelper.getString("crystal_discount_desc"); }
	/**
	 * Forwards to getTextCV, sid 342, so repointing getTextCV changes this title too.
	 */
	static public String getCrystalDiscountTitle() { return getTextCV(); }
	static public String getDefaultSearchName() { return PlatformHelper.getString("default_search_name"); }
	static public String getEnoughText() { return PlatformHelper.getString("enough_text"); }
	static public String getFactoryAccelerateTitle() { return PlatformHelper.getString("factory_accelerate_title"); }
	static public String getFastAdventureDesc() { return PlatformHelper.getString("fast_adventure_desc"); }
	/**
	 * The title comes from the GameItem constant's Title() rather than from any lookup in this
	 * class.
	 */
	static public String getFastAdventureTitle() { return GameItem.BOOSTITEM_SAPOGI_SKOROKHODY.Title(); }
	static public String getFastAttractionDesc() { return PlatformHelper.getString("fast_attraction_desc"); }
	/**
	 * Forwards to getTextCW, sid 343, so this title and getTextCW stay identical.
	 */
	static public String getFastAttractionTitle() { return getTextCW(); }
	static public String getFastBuildDesc() { return PlatformHelper.getString("fast_build_desc"); }
	/**
	 * Like getFastAdventureTitle, this takes its text from a GameItem constant's Title() instead
	 * of a key or sid here.
	 */
	static public String getFastBuildTitle() { return GameItem.BOOSTITEM_MOLOT_SAMOSTROIKA.Title(); }
	static public String getFinishText() { return PlatformHelper.getString("finish_text"); }
	static public String getFreeButtonText() { return PlatformHelper.getString("free_button_text"); }
	static public String getGiveItemFormat() { return PlatformHelper.getString("give_item_format"); }
	static public String getGoText() { return PlatformHelper.getString("go_text"); }
	static public String getGoldActivateLabel() { return PlatformHelper.getString("gold_activate_label"); }
	/**
	 * Returns getTextArrayE's fresh array of sids 656 to 659, so each call rebuilds it and valid
	 * indices are 0 to 3.
	 */
	static public String[] getGoldContractNames() { return getTextArrayE(); }
	static public String getHaySearchName() { return PlatformHelper.getString("hay_search_name"); }
	static public String getHousesCaption() { return PlatformHelper.getString("houses_caption"); }
	static public String getLetsGoText() { return PlatformHelper.getString("lets_go_text"); }
	static public String getLevelLabel() { return PlatformHelper.getString("level_label"); }
	static public String getLevelPostDescription() { return PlatformHelper.getString("level_post_description"); }
	static public String getLevelPrefix() { return PlatformHelper.getString("level_prefix"); }
	static public String getLevelUpTweetFormat() { return PlatformHelper.getString("level_up_tweet_format"); }
	static public String getLoadErrorMessage() { return PlatformHelper.getString("load_error_message"); }
	/**
	 * Each call rebuilds getTextArrayA's 23 lookups, so indices 0 to 22 are valid and the caller
	 * owns the returned array.
	 */
	static public String[] getLoadingTexts() { return getTextArrayA(); }
	static public String getMiceActivateLabel() { return PlatformHelper.getString("mice_activate_label"); }
	/**
	 * Delegates to getTextArrayF, sids 660 to 663, with the same four-entry bounds as
	 * getGoldContractNames.
	 */
	static public String[] getMiceContractNames() { return getTextArrayF(); }
	static public String getMineAccelerateTitle() { return PlatformHelper.getString("mine_accelerate_title"); }
	static public String getMoreGoldDesc() { return PlatformHelper.getString("more_gold_desc"); }
	/**
	 * getMoreGoldTitle resolves sid 339 through getTextCY, and getMoreStrawberryTitle below
	 * resolves 338 through getTextCX. Their declared order here is the reverse of their id order.
	 */
	static public String getMoreGoldTitle() { return getTextCY(); }
	static public String getMoreStrawberryDesc() { return PlatformHelper.getString("more_strawberry_desc"); }
	static public String getMoreStrawberryTitle() { return getTextCX(); }
	static public String getMouseCureText() { return PlatformHelper.getString("mouse_cure_text"); }
	static public String getMouseFeedText() { return PlatformHelper.getString("mouse_feed_text"); }
	static public String getMouseName() { return PlatformHelper.getString("mouse_name"); }
	static public String getMousePopulateText() { return PlatformHelper.getString("mouse_populate_text"); }
	static public String getNeedBusyFormat() { return PlatformHelper.getString("need_busy_format"); }
	static public String getNoNetworkText() { return PlatformHelper.getString("no_network_text"); }
	static public String getNotEnoughText() { return PlatformHelper.getString("not_enough_text"); }
	static public String getNotLoggedInMessage() { return PlatformHelper.getString("not_logged_in_message"); }
	static public String getPriceLabel() { return PlatformHelper.getString("price_label"); }
	static public String getProducingText() { return PlatformHelper.getString("producing_text"); }
	static public String getProductionAccelerateTitle() { return PlatformHelper.getString("production_accelerate_title"); }
	static public String getProductionTitle() { return PlatformHelper.getString("production_title"); }
	static public String getPromoButtonText() { return PlatformHelper.getString("promo_button_text"); }
	static public String getQuestActiveText() { return PlatformHelper.getString("quest_active_text"); }
	static public String getQuestCompletedFormat() { return PlatformHelper.getString("quest_completed_format"); }
	static public String getQuestCompletedText() { return PlatformHelper.getString("quest_completed_text"); }
	static public String getQuestFbDescription() { return PlatformHelper.getString("quest_fb_description"); }
	static public String getQuestLockedText() { return PlatformHelper.getString("quest_locked_text"); }
	static public String getQuestTweetPrefix() { return PlatformHelper.getString("quest_tweet_prefix"); }
	static public String getQuestTweetSuffix() { return PlatformHelper.getString("quest_tweet_suffix"); }
	static public String getRandomOneCrystalDesc() { return PlatformHelper.getString("random_one_crystal_desc"); }
	/**
	 * Forwards to getTextCZ, sid 344, the highest of the five CV to CZ ids.
	 */
	static public String getRandomOneCrystalTitle() { return getTextCZ(); }
	static public String getReferralDenyTitle() { return PlatformHelper.getString("referral_deny_title"); }
	static public String getRepairPostText() { return PlatformHelper.getString("repair_post_text"); }
	static public String getRepairTweetText() { return PlatformHelper.getString("repair_tweet_text"); }
	static public String getRequiredLevelFormat() { return PlatformHelper.getString("required_level_format"); }
	static public String getRestoreFbText() { return PlatformHelper.getString("restore_fb_text"); }
	static public String getRestoreTweetText() { return PlatformHelper.getString("restore_tweet_text"); }
	static public String getScreenshotTweetText() { return PlatformHelper.getString("screenshot_tweet_text"); }
	static public String getSearchAccelerateTitle() { return PlatformHelper.getString("search_accelerate_title"); }
	static public String getSelectedCountText() { return PlatformHelper.getString("selected_count_text"); }
	static public String getSellAllLabel() { return PlatformHelper.getString("sell_all_label"); }
	static public String getSellAllMiddle() { return PlatformHelper.getString("sell_all_middle"); }
	static public String getSellAllPrefix() { return PlatformHelper.getString("sell_all_prefix"); }
	static public String getSellAllSuffix() { return PlatformHelper.getString("sell_all_suffix"); }
	static public String getSendButtonText() { return PlatformHelper.getString("send_button_text"); }
	/**
	 * getServerFailDefault and getServerFailPrefix are independent lookups, and any combining with
	 * a server message happens in the caller.
	 */
	static public String getServerFailDefault() { return PlatformHelper.getString("server_fail_default"); }
	static public String getServerFailPrefix() { return PlatformHelper.getString("server_fail_prefix"); }
	static public String getShareCaption() { return PlatformHelper.getString("share_caption"); }
	static public String getShareMessageFormat() { return PlatformHelper.getString("share_message_format"); }
	static public String getShareTitle() { return PlatformHelper.getString("share_title"); }
	static public String getSupportMessageFormat() { return PlatformHelper.getString("support_message_format"); }
	static public String getTempleSearchName() { return PlatformHelper.getString("temple_search_name"); }
	/**
	 * getTextBuyAll and getTextFinish only forward to getBuyAllText and getFinishText, giving each
	 * of those keys two method names.
	 */
	static public String getTextBuyAll() { return getBuyAllText(); }
	static public String getTextFinish() { return getFinishText(); }
	static public String getTodayText() { return PlatformHelper.getString("today_text"); }
	static public String getTomorrowText() { return PlatformHelper.getString("tomorrow_text"); }
	static public String getTotalCostText() { return PlatformHelper.getString("total_cost_text"); }
	static public String getTunnelSearchName() { return PlatformHelper.getString("tunnel_search_name"); }
	static public String getTweetSentText() { return PlatformHelper.getString("tweet_sent_text"); }
	static public String getTweetSuffix() { return PlatformHelper.getString("tweet_suffix"); }
	static public String getUpgradeAccelerateTitle() { return PlatformHelper.getString("upgrade_accelerate_title"); }
	static public String getWarehouseTitle() { return PlatformHelper.getString("warehouse_title"); }
	/**
	 * levelFormat and progressFormat lack the get prefix, yet their keys are formed the same way
	 * as the getters' keys above.
	 */
	static public String levelFormat() { return PlatformHelper.getString("level_format"); }
	static public String progressFormat() { return PlatformHelper.getString("progress_format"); }
}
