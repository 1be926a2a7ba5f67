/*
 * Models one confetti piece that moves, spins, wobbles and fades on an Android Canvas. draw calls
 * update before drawParticle, so each frame first advances velocity, location, lifespan, rotation
 * and wobble by deltaTime. Once lifespan reaches zero, alpha falls on every update until isDead
 * reports true.
 */
package app.confetti

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import java.util.Random
import models.ParticleShape
import models.ParticleSize
import models.ParticleVector

class Particle(
    private var location: ParticleVector,
    private val color: Int,
    private val size: ParticleSize,
    private val shape: ParticleShape,
    private var lifespan: Long = -1,
    private val fadeOut: Boolean = true,
    private var acceleration: ParticleVector = ParticleVector(0f, 0f),
    private var velocity: ParticleVector = ParticleVector()
) {

    private val sizeWidth = size.sizeInPx
    private var sizeHeight = size.sizeInPx
    private val paint = Paint()
    private var rotationSpeed = 0f
    private var rotation = 0f
    private var wobble = this.sizeHeight
    private val bounds = RectF()
    /**
     * Motion is scaled to 60 updates per second, so with deltaTime 1/60 a velocity of 2 moves the
     * piece 2 px.
     */
    private var timeScale = 60f
    private var alpha = 255

    init {
        val density = Resources.getSystem().displayMetrics.density
        // The base is 0.29 × density plus up to three times that, so density 2 gives 0.58 to 2.32
        // degrees per 60 Hz frame.
        rotationSpeed = 3 * (density * 0.29f) * Random().nextFloat() + (density * 0.29f)
        paint.color = color
    }

    fun applyForce(force: ParticleVector) {
        val copy = force.copy().apply {
            // Dividing by the mass makes heavier particles accelerate less. Acceleration is never
            // cleared, so every applied force keeps adding to velocity each update.
            div(size.mass)
        }
        acceleration.add(copy)
    }

    fun isDead(): Boolean {
        return alpha <= 0f
    }

    fun draw(canvas: Canvas, deltaTime: Float) {
        update(deltaTime)
        drawParticle(canvas)
    }

    private fun getSizeHeight(): Float {
        return sizeHeight
    }

    private fun drawParticle(canvas: Canvas) {
        // Falling past the bottom zeroes lifespan, so fading starts on the next update. Pieces
        // past the other edges stay alive but are not drawn.
        if (location.y > canvas.height) {
            lifespan = 0
            return
        } else if (location.x > canvas.width ||
            location.x + getSizeHeight() < 0 ||
            location.y + getSizeHeight() < 0
        ) {
            return
        }

        var startX = location.x + (sizeWidth - wobble)
        var endX = location.x + wobble
        // This arithmetic swap keeps startX at or below endX. For example, x 0, size 16 and wobble
        // 4 give 12 and 4, which are swapped to 4 and 12.
        if (startX > endX) {
            startX += endX
            endX = startX - endX
            startX -= endX
        }

        paint.alpha = alpha
        bounds.set(
            startX,
            location.y,
            endX,
            location.y + getSizeHeight()
        )

        canvas.save()
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY())
        when (shape) {
            ParticleShape.RECT -> {
                canvas.drawRect(bounds, paint)
            }
            ParticleShape.CIRCLE -> {
                canvas.drawOval(bounds, paint)
            }
        }
        canvas.restore()
    }

    private fun update(deltaTime: Float) {
        velocity.add(acceleration)
        val copy = velocity.copy()
        copy.mult(timeScale * deltaTime)

        location.add(copy)
        // lifespan is in milliseconds, so deltaTime is in seconds. The default of -1 starts fading
        // on the first update.
        if (lifespan <= 0) {
            fade(deltaTime)
        } else {
            lifespan -= (1000 * deltaTime).toLong()
        }

        val rotationMove = rotationSpeed * deltaTime * timeScale
        rotation += rotationMove
        if (rotation >= 360) {
            rotation = 0f
        }

        // wobble runs from sizeHeight down to 0 and then resets, so the drawn width |size −
        // 2·wobble| shrinks to zero and grows back.
        wobble -= rotationMove
        if (wobble < 0) {
            wobble = sizeHeight
        }
    }

    private fun fade(deltaTime: Float) {
        if (fadeOut) {
            // Alpha drops by 5 per frame at 60 fps, reaching 0 from 255 in 51 frames. Without
            // fadeOut, the piece dies at once.
            val fade = 5 * deltaTime
            if (alpha - fade * timeScale < 0) {
                alpha = 0
            } else {
                alpha -= (fade * timeScale).toInt()
            }
        } else {
            alpha = 0
        }
    }
}
