/*
 * Swiping task tied to a SwipingCard owner; it adds only that reference and keeps all of the base
 * class's behaviour.
 */
package com.zenbevio.activity;

import android.content.Context;

import com.zenbevio.task.BaseSwipingTask;

class SwipingCardBaseCallback extends BaseSwipingTask {
  final SwipingCard owner;

  SwipingCardBaseCallback(SwipingCard owner, Context context) {
    super(context);
    this.owner = owner;
  }
}
