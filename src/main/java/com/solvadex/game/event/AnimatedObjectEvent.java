package com.solvadex.game.event;

import android.graphics.Point;

import com.solvadex.game.IsometricHelper;
import com.solvadex.game.VisibleMap;
import com.solvadex.game.data.AnimatedObjectPosition;
import com.solvadex.game.data.GameState;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * Событие перемещения анимированного объекта из текущей точки в точку указанного
 * смещения.&nbsp;
 *
 */
public class AnimatedObjectEvent extends GameEvent {

	/**
	 * Анимированный объект.
	 */
	public AnimatedObjectPosition target;
	
	/**
	 * Ключ модели анимированного объекта.
	 */
	public int unitKey;
	
	/**
	 * Конструктор.
	 */
	public AnimatedObjectEvent() {
		this(null, 1000);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param delay
	 *            Задержка
	 */
	public AnimatedObjectEvent(long delay) {
		this(null, delay);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param target
	 *            Анимированный объект
	 */
	public AnimatedObjectEvent(AnimatedObjectPosition target) {
		this(target, 1000);
	}
	
	/**
	 * Конструктор.
	 * 
	 * @param target
	 *            Анимированный объект
	 * @param delay
	 *            Задержка
	 */
	public AnimatedObjectEvent(AnimatedObjectPosition target, long delay) {
		this.target = target;
		this.unitKey = -1;
		this.repeatCount = 1;
		this.repeatTimeout = 30;
		// eventTime is absolute milliseconds: creation time plus the delay, 1000 ms by default.
		this.eventTime = System.currentTimeMillis() + delay;
	}

	/**
	 * Конструктор.
	 * 
	 * @param kryo
	 *            Сериализатор
	 * @param input
	 *            Буфер ввода
	 * @param forClient
	 *            Флаг клиента
	 */
	public AnimatedObjectEvent(Kryo kryo, MyInput input, boolean forClient) {
		while (true) {
			String attName = input.readFieldName();
			if (attName ==null) {
				break;
			} else if (attName.equals("eventId")) {
				this.eventId = input.readInt();
			} else if (attName.equals("eventTime")) {
				this.eventTime = input.readLong();
			} else if (attName.equals("repeatCount")) {
				this.repeatCount = input.readLong();
			} else if (attName.equals("repeatTimeout")) {
				this.repeatTimeout = input.readLong();
			} else if (attName.equals("unitId")) {
				this.unitKey = input.readInt();
			} 
		}
		// Resolves the saved id to the live object; on success unitKey is reset to -1, otherwise
		// target stays null and the id is kept.
		if (GameState.objectPositionsById.containsKey(this.unitKey))
		{
			this.target = (AnimatedObjectPosition)GameState.objectPositionsById.get(this.unitKey);
			this.unitKey = -1;
		}
	}
	
	/**
	 * Выполняет событие.
	 */
	@Override
	public void execute() {
		int targetX = 0;
		int targetY = 0;
		// Retries until the cell lies within x 0..45 and y 0..30, is not the current cell
		// (distance under 0.02), and is not occupied.
		do {
			// The random offset is -15..15 cells on each axis: (int)(random * 31) gives 0..30,
			// minus 15.
			targetX = (Math.round(target.position.x) + (int)(Math.random() * 31.0f) - 15);
			targetY = (Math.round(target.position.y) + (int)(Math.random() * 31.0f) - 15);
		} while (targetX < 0 || targetY < 0 || 
				targetX >= 46 ||
				targetY >= 31 ||
				(Math.abs(target.position.x - targetX) + Math.abs(target.position.y - targetY) < 0.02) ||
				VisibleMap.getInstance().isBlocked(targetX, targetY));
		
		target.path =
			IsometricHelper.findPathNoBounds(
					new Point(Math.round(target.position.x), Math.round(target.position.y)),
					new Point(targetX, targetY));
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		output.writeField("eventId", this.eventId);
		output.writeField("eventTime", this.eventTime);
		output.writeField("repeatCount", this.repeatCount);
		output.writeField("repeatTimeout", this.repeatTimeout);
		// Only the target's id is stored; a target not found at load keeps its saved id.
		output.writeField("unitId", this.target != null ? this.target.getInternalId() : this.unitKey);
	}
}
