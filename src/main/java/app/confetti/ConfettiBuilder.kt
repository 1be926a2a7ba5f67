/*
 * Configures a confetti burst through chained setters that each return the builder, then
 * emitStream creates an emitter and passes the collected settings into a new ParticleRenderSystem.
 * The position, velocity and fade objects are changed in place by their setters. Colors, sizes and
 * shapes are replaced with new arrays, so reassigning them after emitStream does not reach the
 * render system already built. isFinished reads renderSystem, which only emitStream sets.
 */
package app.confetti

import android.graphics.Color
import java.util.Random
import nl.dionsegijn.konfetti.KonfettiView
import emitters.EmitterFactory
import emitters.EmitterListener
import emitters.ParticleRenderSystem
import models.FadeConfig
import models.ParticleShape
import models.ParticleSize
import models.PositionGenerator
import modules.VelocityGenerator

class ConfettiBuilder(private val konfettiView: KonfettiView) {

    /**
     * Because it is lateinit, reading it before emitStream throws
     * UninitializedPropertyAccessException, which isFinished would surface.
     */
    lateinit var renderSystem: ParticleRenderSystem
    /**
     * A single Random instance feeds both the position and velocity generators.
     */
    private val random = Random()
    private var positionGenerator = PositionGenerator(random)
    private var velocityGenerator = VelocityGenerator(random)
    private var colors = intArrayOf(Color.RED)
    private var sizes = arrayOf(ParticleSize(16))
    private var shapes = arrayOf(ParticleShape.RECT)
    private var fadeConfig = FadeConfig()

    fun setColors(vararg colors: Int): ConfettiBuilder {
        this.colors = colors
        return this
    }

    fun setShapes(vararg shapes: ParticleShape): ConfettiBuilder {
        this.shapes = shapes.filterIsInstance<ParticleShape>().toTypedArray()
        return this
    }

    fun setSizes(vararg possibleSizes: ParticleSize): ConfettiBuilder {
        this.sizes = possibleSizes.filterIsInstance<ParticleSize>().toTypedArray()
        return this
    }

    fun isFinished(): Boolean {
        return renderSystem.isDone()
    }

    fun setAngles(minDegrees: Double, maxDegrees: Double): ConfettiBuilder {
        // Degrees are converted to radians before they are stored, so 90.0 arrives as about 1.571.
        velocityGenerator.setMinAngle(Math.toRadians(minDegrees))
        velocityGenerator.setMaxAngle(Math.toRadians(maxDegrees))
        return this
    }

    fun setFadeOut(fade: Boolean): ConfettiBuilder {
        fadeConfig.setFadeOut(fade)
        return this
    }

    fun setPosition(minX: Float, maxX: Float?, minY: Float, maxY: Float?): ConfettiBuilder {
        positionGenerator.setXRange(minX, maxX)
        positionGenerator.setYRange(minY, maxY)
        return this
    }

    fun setSpeed(minSpeed: Float, maxSpeed: Float): ConfettiBuilder {
        velocityGenerator.setMinSpeed(minSpeed)
        velocityGenerator.setMaxSpeed(maxSpeed)
        return this
    }

    fun setLifespan(timeInMs: Long): ConfettiBuilder {
        fadeConfig.setTimeToLive(timeInMs)
        return this
    }

    private fun refreshView() {
        konfettiView.c(this)
    }

    private fun createRenderSystem(emitter: EmitterListener) {
        // Each call replaces renderSystem, so isFinished reports only on the most recent stream.
        renderSystem = ParticleRenderSystem(
            positionGenerator,
            velocityGenerator,
            sizes,
            shapes,
            colors,
            fadeConfig,
            emitter
        )
        refreshView()
    }

    fun emitStream(particlesPerSecond: Int, emittingTime: Long) {
        val emitter = EmitterFactory().emit(particlesPerSecond, emittingTime)
        createRenderSystem(emitter)
    }
}
