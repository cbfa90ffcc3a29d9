#!/usr/bin/env python3
"""Builds src/main/assets/db/fairydale.db, the main quest database that DatabaseMainHelper copies
from the assets (user_version 16) and the quest loader reads.

Schema: the tables of DatabaseConstants' SQL, plus the column quest.qchash and the table
quest_by_quest that DatabaseMainHelper.loadQuestDependencies reads.

Rows: the fewest with which the quest jobs run. Titles and texts are string ids (ControlHelper.resolveStringId
reads the app's string sid_<id>).
- Chapter 1.
- Quest 1 "INTRO" (activated at the start of a new game by its name, and on a loaded game by its
  quest_by_quest row with depend_id 0). Its condition "start" (need type 0, always met) starts it
  as soon as it loads. Its condition "tap" needs the event (1, 2), a tap on a map
  object; it counts the quest's first clause (whose help button finds a snack house on the map), gives 100 soft currency (function 32, giveresource)
  and, being an end condition, finishes the quest. Its award is shown in the quest windows.
  The end condition also takes INTRO's icon off the icon bar (function 102, removequesticon).
- Quest 2 "PARK2" depends on quest 1: it is loaded when quest 1 finishes, and its condition
  "start" (need type 3: quest 1 done) starts it at once and shows its icon. Its end condition
  "collect" (need type 5, linked to the collection PARK2_WATER by its name) is met when the
  3 water are collected; it takes the icon off and finishes the quest.

qchash is QuestEventHandler.conditionKey(name, "-:_:_:-"), i.e. the Java String.hashCode of
name + "MaxMega4yvak" + "-:_:_:-".

Usage: python3 src/main/assets-src/make_db.py [output path]
"""
import os
import sqlite3
import sys

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, '..', 'assets', 'db', 'fairydale.db')
MAIN_CONDITION = '-:_:_:-'


def java_hash(text):
    h = 0
    data = text.encode('utf-16-be')  # Java hashes UTF-16 code units
    for i in range(0, len(data), 2):
        h = (31 * h + (data[i] << 8 | data[i + 1])) & 0xFFFFFFFF
    return h - (1 << 32) if h >= (1 << 31) else h


def qchash(name):
    return java_hash(name + 'MaxMega4yvak' + MAIN_CONDITION)


SCHEMA = [
    'CREATE TABLE "chapter" ("id"  INTEGER, "name"  TEXT, "description"  TEXT, PRIMARY KEY ("id"));',
    'CREATE TABLE "quest" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "name"  TEXT, "maxtime"  INTEGER, '
    '"title"  TEXT, "description"  TEXT, "chapter"  INTEGER, "questgiver"  TEXT, "questicon"  TEXT, '
    '"finaldescription"  TEXT, "adventure"  INTEGER, "qchash"  INTEGER);',
    'CREATE TABLE "quest_by_quest" ("quest_id"  INTEGER, "depend_id"  INTEGER);',
    'CREATE TABLE "clause" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "quest_id"  INTEGER, "order"  INTEGER, '
    '"need_count"  INTEGER, "finish_collection_name"  TEXT, "name"  TEXT, "find_object_name"  TEXT, '
    '"find_object_id"  INTEGER);',
    'CREATE TABLE "bcollection" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "name"  TEXT, "building_name"  TEXT, '
    '"building_count"  INTEGER);',
    'CREATE TABLE "rcollection" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "name"  TEXT, "resource_id"  INTEGER, '
    '"resource_count"  REAL);',
    'CREATE TABLE "award" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "order"  INTEGER, "text"  TEXT, "icon"  TEXT, '
    '"quest_id"  INTEGER );',
    'CREATE TABLE "functions" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "name"  TEXT);',
    'CREATE TABLE "func_param" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "order"  INTEGER, "do_id"  INTEGER, '
    '"string_value"  TEXT, "event_subevent"  INTEGER, "event_param_num"  INTEGER, "function_id"  INTEGER);',
    'CREATE TABLE "condition" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "quest_id"  INTEGER, "name"  TEXT, '
    '"endflag"  INTEGER, "timeout"  INTEGER, "clause"  INTEGER);',
    'CREATE TABLE "need" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "base_condition_id"  INTEGER, "order"  INTEGER, '
    '"logical_operation"  INTEGER, "type"  INTEGER, "quest_condition_id"  INTEGER, "variable_name"  TEXT, '
    '"variable_operation"  INTEGER, "variable_value"  REAL, "quest_or_condition_negation"  INTEGER, '
    '"sub_block" INTEGER);',
    'CREATE TABLE "do" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "sub_block"  INTEGER, "condition_id"  INTEGER, '
    '"order"  INTEGER);',
    'CREATE TABLE "event_for_need" ("id"  INTEGER PRIMARY KEY AUTOINCREMENT, "need_id"  INTEGER, '
    '"event_subevent"  INTEGER, "order"  INTEGER, "logical_operation"  INTEGER, "param_num"  INTEGER, '
    '"operation"  INTEGER, "number_value"  REAL, "string_value"  TEXT);',
]

ROWS = {
    'chapter (id, name, description)': [
        (1, '5003', '5004'),
    ],
    'quest (id, name, maxtime, title, description, chapter, questgiver, questicon, finaldescription, adventure, qchash)': [
        (1, 'INTRO', 0, '5005', '5006', 1, 'quest_head.png', 'quest_head.png',
         '5007', -1, qchash('INTRO')),
        (2, 'PARK2', 0, '5008', '5009', 1, 'quest_head.png', 'quest_head.png',
         '5007', -1, qchash('PARK2')),
    ],
    'quest_by_quest (quest_id, depend_id)': [
        (1, 0),
        (2, 1),
    ],
    'clause (id, quest_id, "order", need_count, finish_collection_name, name, find_object_name, find_object_id)': [
        (1, 1, 1, 1, None, '5010', 'attraction_sneck.bin', None),
        (2, 2, 1, 3, 'PARK2_WATER', '5011', None, None),
    ],
    # a resource collection (type 1): 3 of item 1201 = GameItem.RESOURCE_WATER; its missing items can be bought with crystals
    'rcollection (id, name, resource_id, resource_count)': [
        (1, 'PARK2_WATER', 1201, 3),
    ],
    'award (id, "order", text, icon, quest_id)': [
        (1, 1, '100', 'currency_soft_currency_50.png', 1),
    ],
    'condition (id, quest_id, name, endflag, timeout, clause)': [
        (1, 1, 'tap', 1, 0, 1),
        (2, 2, 'start', 0, 0, 0),
        (3, 1, 'start', 0, 0, 0),
        (4, 2, 'collect', 1, 0, 2),
    ],
    # type 0: always met; type 1: event condition (built from event_for_need); type 3: quest quest_condition_id done;
    # type 5: the collection named variable_name complete
    'need (id, base_condition_id, "order", logical_operation, type, quest_condition_id, variable_name, '
    'variable_operation, variable_value, quest_or_condition_negation, sub_block)': [
        (1, 1, 1, 0, 1, None, None, None, None, 0, 0),
        (2, 2, 1, 0, 3, 1, None, None, None, 0, 0),
        (3, 3, 1, 0, 0, None, None, None, None, 0, 0),
        (4, 4, 1, 0, 5, None, 'PARK2_WATER', None, None, 0, 0),
    ],
    # event 1002 = major 1 (map) * 1000 + minor 2 (object tap); param_num 0 = the bare event
    'event_for_need (id, need_id, event_subevent, "order", logical_operation, param_num, operation, '
    'number_value, string_value)': [
        (1, 1, 1002, 1, 0, 0, 0, None, None),
    ],
    '"do" (id, sub_block, condition_id, "order")': [
        (1, 0, 1, 1),
        (2, 0, 3, 1),
        (3, 0, 1, 2),
        (4, 0, 2, 1),
        (5, 0, 4, 1),
    ],
    # function 32 giveresource(item id, amount): 2001 = GameItem.CURRENCY_SOFT_CURRENCY;
    # function 24 addquesticon(quest, icon, animated) as a quest starts, 102 removequesticon(quest, index) as it ends
    'func_param (id, "order", do_id, string_value, event_subevent, event_param_num, function_id)': [
        (1, 1, 1, '2001', None, None, 32),
        (2, 2, 1, '100', None, None, 32),
        (3, 1, 2, 'INTRO', None, None, 24),
        (4, 2, 2, 'quest_head.png', None, None, 24),
        (5, 3, 2, '0', None, None, 24),
        (6, 1, 3, 'INTRO', None, None, 102),
        (7, 2, 3, '0', None, None, 102),
        (8, 1, 4, 'PARK2', None, None, 24),
        (9, 2, 4, 'quest_head.png', None, None, 24),
        (10, 3, 4, '0', None, None, 24),
        (11, 1, 5, 'PARK2', None, None, 102),
        (12, 2, 5, '0', None, None, 102),
    ],
}


def main():
    os.makedirs(os.path.dirname(os.path.abspath(OUT)), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    for sql in SCHEMA:
        db.execute(sql)
    for table, rows in ROWS.items():
        marks = ', '.join('?' * len(rows[0]))
        db.executemany('INSERT INTO %s VALUES (%s)' % (table, marks), rows)
    db.execute('PRAGMA user_version = 16')
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
