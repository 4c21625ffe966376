package app.animate.detail

import n0.b.p.c_2

object EmptyConsumer : c_2<Throwable?> {
    override fun accept(t: Throwable?) {}
}
