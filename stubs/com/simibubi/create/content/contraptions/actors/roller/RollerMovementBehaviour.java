// Stand-in for Create's RollerMovementBehaviour (another mod, not served): a class the railx fix preloads.
package com.simibubi.create.content.contraptions.actors.roller;

public class RollerMovementBehaviour {
}
