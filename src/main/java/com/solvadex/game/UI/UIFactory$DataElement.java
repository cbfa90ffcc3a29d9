package com.solvadex.game.UI;
