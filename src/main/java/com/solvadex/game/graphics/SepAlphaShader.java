/*
 * Compiles seven OpenGL ES 2.0 shader programs in the constructor of a lazily created shared
 * instance, then draws textured meshes and full-screen fog quads with them. For each program, the
 * constructor picks a vertex and a fragment source by a shared variant number in compileShader. It
 * links them with linkProgram, which also makes the program current. It then reads attribute and
 * uniform locations into fields and ties each sampler to a texture unit. The draw methods switch
 * to one program, upload the matrix and colour from OpenglStatic, point the attributes at the
 * caller's buffers, draw, and disable the arrays again. Every GL call needs a current GL context
 * on the calling thread, including the first getInstance call.
 */
package com.solvadex.game.graphics;

import android.opengl.GLES20;

import com.solvadex.game.OpenglHelper;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.ScreenHelper;
import com.solvadex.game.data.MapObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class SepAlphaShader 
{
	/**
	 * Passes texture coordinates through and transforms each position by uMVPMatrix; compiled for
	 * variants 0 and 1, the dual and plain programs.
	 */
	private static String texVertexSource =
			"#version 100\n" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec4 a_v4Position;\n" +
			"attribute vec2 a_v2TexCoord;\n" +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	v_v2TexCoord = a_v2TexCoord;\n" +
			"	gl_Position = uMVPMatrix * a_v4Position;\n" +
			"}\n";
	
	/**
	 * Same text as texVertexSource, compiled for variant 4, the gray program.
	 */
	private static String alphaVertexSource = 
			"#version 100\n" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec4 a_v4Position;\n" +
			"attribute vec2 a_v2TexCoord;\n" +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	v_v2TexCoord = a_v2TexCoord;\n" +
			"	gl_Position = uMVPMatrix * a_v4Position;\n" +
			"}\n";

	/**
	 * Same text again, compiled for variant 2, the transparent-colour program.
	 */
	private static String transVertexSource = 
			"#version 100\n" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec4 a_v4Position;\n" +
			"attribute vec2 a_v2TexCoord;\n" +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	v_v2TexCoord = a_v2TexCoord;\n" +
			"	gl_Position = uMVPMatrix * a_v4Position;\n" +
			"}\n";

	/**
	 * Has no texture coordinate; it hands the transformed xy, taken before perspective division,
	 * to the fragment stage, where the radial fog turns it into screen units. Variants 3 and 5
	 * both use it.
	 */
	private static String fogVertexSource =
			"#version 100\n" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec4 a_v4Position;\n" +
			"varying vec2 v_v2Position;\n" +
			"void main()\n" +
			"{\n" +
			"	gl_Position = uMVPMatrix * a_v4Position;\n" +
			"	v_v2Position = gl_Position.xy;\n" +
			"}\n";

	/**
	 * Takes colour from the first texture but alpha from the red channel of the second, so a
	 * single-channel mask works; with u_glColor at (1,1,1,1) and a mask red of 0.5, the fragment
	 * is the texel colour at half alpha.
	 */
	private static String dualFragmentSource =
			"#version 100\n" +
	 		"precision highp float;\n" +
	 		"uniform sampler2D u_s2dTexture;\n" +
			"uniform sampler2D u_s2dAlpha;\n" +
	 		"uniform vec4 u_glColor;\n" +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	vec4 v4Colour =texture2D(u_s2dTexture, v_v2TexCoord);\n" +
			"	v4Colour.a = texture2D(u_s2dAlpha, v_v2TexCoord).r;\n" +
			"	gl_FragColor = u_glColor * v4Colour;\n" +
			"}\n";

	/**
	 * Replaces the texel colour with a tinted gray: the weighted sum L of red, green and blue
	 * becomes green, L times 1.12 capped at 1.0 becomes red, and L times 0.89 becomes blue. A
	 * white texel gives L = 0.3+0.59+0.11 = 1.0 and ends as (1.0, 1.0, 0.89). The .a component
	 * holds L only as scratch until the mask's red channel overwrites it.
	 */
	private static String grayFragmentSource =
			"#version 100\n" +
	 		"precision highp float;\n" +
	 		"uniform sampler2D u_s2dTexture;\n" +
			"uniform sampler2D u_s2dAlpha;\n" +
	 		"uniform vec4 u_glColor; " +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	vec4 v4Colour =texture2D(u_s2dTexture, v_v2TexCoord);\n" +
			"	v4Colour.a = v4Colour.r*0.3 + v4Colour.g*0.59 + v4Colour.b*0.11;\n" +
			"	v4Colour.r = v4Colour.a*1.12;\n" +
			"	if (v4Colour.r > 1.0)\n" +
			"		v4Colour.r = 1.0;\n" +
			"	v4Colour.g = v4Colour.a;\n" +
			"	v4Colour.b = v4Colour.a*0.89;\n" +
			"	v4Colour.a = texture2D(u_s2dAlpha, v_v2TexCoord).r;\n" +
			"	gl_FragColor = u_glColor * v4Colour;\n" +
			"}\n";

	/**
	 * Single texture tinted by u_glColor; the texture's own alpha is kept.
	 */
	private static String plainFragmentSource =
			"#version 100\n" +
	 		"precision highp float;\n" +
	 		"uniform sampler2D u_s2dTexture;\n" +
	 		"uniform vec4 u_glColor; " +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	vec4 v4Color = texture2D(u_s2dTexture, v_v2TexCoord);\n" +
			"	gl_FragColor = u_glColor * v4Color;\n" +
			"}\n";

	/**
	 * A texel equal in all four components to u_v4TransColor becomes fully transparent. Otherwise,
	 * if the texel one u_v2DUDV step away along +y, +x, -y or -x matches the key, alpha becomes
	 * 0.2, so texels bordering the keyed area turn faint. Any other texel keeps its alpha. The
	 * comparison is exact vector equality.
	 */
	private static String transFragmentSource =
			"#version 100\n" +
	 		"precision highp float;\n" +
	 		"uniform sampler2D u_s2dTexture;\n" +
	 		"uniform vec4 u_glColor;\n" +
	 		"uniform vec4 u_v4TransColor;\n" +
	 		"uniform vec2 u_v2DUDV;\n" +
			"varying vec2 v_v2TexCoord;\n" +
			"void main()\n" +
			"{\n" +
			"	vec4 v4Colour = texture2D(u_s2dTexture, v_v2TexCoord);\n" +
			"	if (v4Colour != u_v4TransColor)\n" +
			"	{\n" +
			"		if (texture2D(u_s2dTexture, vec2(v_v2TexCoord.x, v_v2TexCoord.y+u_v2DUDV.y)) != u_v4TransColor)\n" +
			"		{\n" +
			"			if (texture2D(u_s2dTexture, vec2(v_v2TexCoord.x+u_v2DUDV.x, v_v2TexCoord.y)) != u_v4TransColor)\n" +
			"			{\n" +
			"				if (texture2D(u_s2dTexture, vec2(v_v2TexCoord.x, v_v2TexCoord.y-u_v2DUDV.y)) != u_v4TransColor)\n" +
			"				{\n" +
			"					if (texture2D(u_s2dTexture, vec2(v_v2TexCoord.x-u_v2DUDV.x, v_v2TexCoord.y)) == u_v4TransColor)\n" +
			"						v4Colour.a = 0.2;\n" +
			"				}\n" +
			"				else\n" +
			"					v4Colour.a = 0.2;\n" +
			"			}\n" +
			"			else\n" +
			"				v4Colour.a = 0.2;\n" +
			"		}\n" +
			"		else\n" +
			"			v4Colour.a = 0.2;\n" +
			"	}\n" +
			"	else\n" +
			"		v4Colour.a = 0.0;\n" +
			"	gl_FragColor = u_glColor * v4Colour;\n" +
			"}\n";

	/**
	 * Draws black fog of opacity u_fFogOpacity with a clear disc. The position plus 1, times half
	 * the screen size, gives screen units. Alpha then rises by smoothstep from 0 at 80% of the
	 * radius to full at the radius. With radius 100, a fragment 90 away gets half opacity and one
	 * 80 or nearer gets none. A radius of 0 or less fogs the whole quad.
	 */
	private static String radialFogFragmentSource =
			"#version 100\n" +
	 		"precision highp float;\n" +
	 		"uniform vec4 u_glColor;\n" +
			"uniform vec2 u_v2FogCenterPos;\n" +
			"uniform vec2 u_v2ScreenSizes;\n" +
			"uniform float u_fFogRadius;\n" +
			"uniform float u_fFogOpacity;\n" +
			"varying vec2 v_v2Position;\n" +
			"void main()\n" +
			"{\n" +
			"	if (u_fFogRadius<=0.0)\n" +
			"		gl_FragColor = vec4(0.0, 0.0, 0.0, u_fFogOpacity);\n" +
			"	else\n" +
			"	{\n" +
			"		float dist = distance((v_v2Position+vec2(1,1))*u_v2ScreenSizes, u_v2FogCenterPos);\n" +
			"		if (dist < u_fFogRadius)\n" +
			"			gl_FragColor = vec4(0.0, 0.0, 0.0, u_fFogOpacity*smoothstep(u_fFogRadius*0.8, u_fFogRadius, dist));\n" +
			"		else\n" +
			"			gl_FragColor = vec4(0.0, 0.0, 0.0, u_fFogOpacity);\n" +
			"	}\n" +
			"}\n";

	/**
	 * Same text as fogVertexSource, compiled for variant 6.
	 */
	private static String noiseVertexSource =
			"#version 100\n" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec4 a_v4Position;\n" +
			"varying vec2 v_v2Position;\n" +
			"void main()\n" +
			"{\n" +
			"	gl_Position = uMVPMatrix * a_v4Position;\n" +
			"	v_v2Position = gl_Position.xy;\n" +
			"}\n";

	/**
	 * Offsets each sample coordinate by a pseudo-random pair derived from the fragment position,
	 * with rnd_scale weighting the cosine term and rnd_factor scaling the offset. It reads
	 * sceneTex on texture unit 0 at that point and fixes output alpha at 0.5.
	 */
	private static String noiseFragmentSource =
			"#version 100\n" +
			"precision highp float;\n" +
	 		"uniform sampler2D sceneTex; // 0\n" +
			"uniform float rnd_factor;\n" + 
			"uniform float rnd_scale;\n" +
			"const vec2 v1 = vec2(92.,80.);\n" +
			"const vec2 v2 = vec2(41.,62.);\n" +
			"varying vec2 v_v2Position;\n" +
			"\n" +
			"float rand(vec2 co)\n" +
			"{\n" +
			"	return fract(sin(dot(co.xy ,v1)) + cos(dot(co.xy ,v2)) * rnd_scale);\n" +
			"}\n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"	vec2 uv = v_v2Position.xy;\n" +
			"	vec2 rnd = vec2(rand(uv.xy),rand(uv.yx));\n" +
			"	vec3 tc = texture2D(sceneTex, uv+rnd*rnd_factor).rgb;\n" +
			"	gl_FragColor = vec4(tc, 0.5);\n" +
			"}\n";
	
	/**
	 * Fills the quad with white at u_fFogOpacity, the same everywhere.
	 */
	private static String flatFogFragmentSource =
			"#version 100\n" +
			"precision highp float;\n" +
	 		"uniform vec4 u_glColor;\n" +
			"uniform vec2 u_v2FogCenterPos;\n" +
			"uniform vec2 u_v2ScreenSizes;\n" +
			"uniform float u_fFogRadius;\n" +
			"uniform float u_fFogOpacity;\n" +
			"varying vec2 v_v2Position;\n" +
			"void main()\n" +
			"{\n" +
			"	gl_FragColor = vec4(1.0, 1.0, 1.0, u_fFogOpacity);\n" +
			"}\n";
	
	/**
	 * The first getInstance call runs every shader compile in the constructor, so it has to happen
	 * on a thread with a current GL context.
	 */
	private static SepAlphaShader instance = null;
	public static SepAlphaShader getInstance()
	{
		if(instance == null)
			instance = new SepAlphaShader();
		return instance;
	}
	
	/**
	 * Locations for each program, filled by its init method; a field left at its Java default 0
	 * means an earlier lookup in that method returned -1 and the chain stopped.
	 */
	private int noiseSceneTex;
	private int noiseRndFactor;
	private int noiseRndScale;
	private int noisePosition;
	private int noiseMvpMatrix;
	
	private int alphaPosition;
	private int alphaMvpMatrix;
	private int alphaColor;
	private int alphaTexture;
	private int alphaTexCoord;
	private int alphaAlphaTexture;
	
	private int dualPosition;
	private int dualMvpMatrix;
	private int dualColor;
	private int dualTexture;
	private int dualTexCoord;
	private int dualAlphaTexture;
	
	private int plainPosition;
	private int radialFogPosition;
	private int flatFogPosition;
	private int plainMvpMatrix;
	private int radialFogMvpMatrix;
	private int flatFogMvpMatrix;
	private int plainTexture;
	private int plainTexCoord;
	private int plainColor;
	
	private int transPosition;
	private int transMvpMatrix;
	private int transTexture;
	private int transTexCoord;
	private int transColor;
	/**
	 * Key colour uploaded to u_v4TransColor by drawTextured on each trans draw.
	 */
	private float[] transparentColorValues = new float[4];
	private int transTransColor;
	private int transDudv;
	
	private int radialFogCenter;
	private int radialFogRadius;
	private int radialFogOpacity;
	private int flatFogOpacity;
	private int radialFogScreenSizes;
	private int flatFogScreenSizes;
	private int radialFogColor;
	private int flatFogColor;
	
	
	/**
	 * Program and shader object names; a shader name is 0 when its compile failed.
	 */
	private int alphaProgram;
	private int alphaFragmentShader;
	private int alphaVertexShader;
	private int dualProgram;
	private int dualFragmentShader;
	private int dualVertexShader;
	private int plainProgram;
	private int plainFragmentShader;
	private int plainVertexShader;
	private int transProgram;
	private int transFragmentShader;
	private int transVertexShader;
	private int radialFogProgram;
	private int radialFogFragmentShader;
	private int radialFogVertexShader;
	private int flatFogProgram;
	private int flatFogFragmentShader;
	private int flatFogVertexShader;
	private int noiseProgram;
	private int noiseFragmentShader;
	private int noiseVertexShader;
	
	/**
	 * 8x8 opaque white texture used as the mask when a caller passes -1 as the alpha texture.
	 */
	private int whiteTexture;
	
	/**
	 * Each program is initialised right after it is linked. linkProgram leaves it current, and the
	 * glUniform1i sampler calls in the init methods apply to the current program. Moving an init
	 * after the next link would set units on the wrong program.
	 */
	public SepAlphaShader()
	{
		noiseVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 6);
		noiseFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 6);
		noiseProgram = linkProgram(noiseVertexShader, noiseFragmentShader);
		initNoiseProgram();
		OpenglStatic.checkGlError("iFrosenTexProgName create err: ");
		
		alphaVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 4);
		alphaFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 4);
		alphaProgram = linkProgram(alphaVertexShader, alphaFragmentShader);
		initAlphaProgram();
		OpenglStatic.checkGlError("iGrayTexProgName create err: ");
		
		radialFogVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 3);
		radialFogFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 3);
		radialFogProgram = linkProgram(radialFogVertexShader, radialFogFragmentShader);
		initRadialFogProgram();
		OpenglStatic.checkGlError("iFogTexProgName create err: ");

		flatFogVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 5);
		flatFogFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 5);
		flatFogProgram = linkProgram(flatFogVertexShader, flatFogFragmentShader);
		initFlatFogProgram();
		OpenglStatic.checkGlError("iFogTexProgName create err: ");

		// With the key at (0,0,0,1), a texel of exactly opaque black is keyed out, while
		// (0,0,0,0.5) is not.
		transparentColorValues[0] = 0;
		transparentColorValues[1] = 0;
		transparentColorValues[2] = 0;
		transparentColorValues[3] = 1;
		transVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 2);
		transFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 2);
		transProgram = linkProgram(transVertexShader, transFragmentShader);
		initTransProgram();
		OpenglStatic.checkGlError("iTransTexProgName create err: ");

		plainVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 1);
		plainFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 1);
		plainProgram = linkProgram(plainVertexShader, plainFragmentShader);
		initPlainProgram();
		OpenglStatic.checkGlError("iSingleTexProgName create err: ");
		
		dualVertexShader = compileShader(GLES20.GL_VERTEX_SHADER, 0);
		dualFragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, 0);
		dualProgram = linkProgram(dualVertexShader, dualFragmentShader);
		initDualProgram();
		OpenglStatic.checkGlError("iDualTexProgName create err: ");
		
		whiteTexture = createWhiteTexture();
		OpenglStatic.checkGlError("whiteTextureId create err: ");
		
	}
	


	// Any type other than GL_VERTEX_SHADER picks a fragment source; returns 0 if compiling fails.
	private int compileShader(int type, int variant) 
    {
        final int shader;
       
        shader = GLES20.glCreateShader(type);

        // An unmatched variant keeps texVertexSource whatever the type.
        String shaderSource = texVertexSource;
        if(type == GLES20.GL_VERTEX_SHADER)
        {
	        // The variant number ties each program's vertex source to its fragment source: 0 dual,
	        // 1 plain, 2 trans, 3 radial fog, 4 gray, 5 flat fog, 6 noise.
	        switch(variant)
	        {
		        case 0:shaderSource = texVertexSource;break;
		        case 1:shaderSource = texVertexSource;break;
		        case 2:shaderSource = transVertexSource;break;
		        case 3:shaderSource = fogVertexSource;break;
		        case 4:shaderSource = alphaVertexSource;break;
		        case 5:shaderSource = fogVertexSource;break;
		        case 6:shaderSource = noiseVertexSource;break;
	        }
        }
        else
        {
	        switch(variant)
	        {
		        case 0:shaderSource = dualFragmentSource;break;
		        case 1:shaderSource = plainFragmentSource;break;
		        case 2:shaderSource = transFragmentSource;break;
		        case 3:shaderSource = radialFogFragmentSource;break;
		        case 4:shaderSource = grayFragmentSource;break;
		        case 5:shaderSource = flatFogFragmentSource;break;
		        case 6:shaderSource = noiseFragmentSource;break;
	        }
        }
        GLES20.glShaderSource(shader, shaderSource);

        // Compiles the shader.
        GLES20.glCompileShader(shader);
        
        // glGetShaderiv writes the status into element 0; the info log is not read, so a failed
        // compile shows only as a 0 return.
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        return (compileStatus[0] == GLES20.GL_TRUE) ? shader : 0;
	}



	//Shader and program management

	private void initDualProgram() 
	{
		// Each lookup runs only if the previous one succeeded, so a -1 location stops the chain
		// and leaves the later fields at 0.
		dualPosition = GLES20.glGetAttribLocation(dualProgram, "a_v4Position");
		if (dualPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(dualPosition);
			dualTexCoord = GLES20.glGetAttribLocation(dualProgram, "a_v2TexCoord");
			if (dualTexCoord != -1)
			{
				GLES20.glEnableVertexAttribArray(dualTexCoord);
				dualColor = GLES20.glGetUniformLocation(dualProgram, "u_glColor");
				dualTexture = GLES20.glGetUniformLocation(dualProgram, "u_s2dTexture");
				if (dualTexture != -1)
				{
					// These unit numbers must match drawTextured, which binds the main texture on
					// GL_TEXTURE0 and the mask on GL_TEXTURE1.
					GLES20.glUniform1i(dualTexture, 0);
					dualAlphaTexture = GLES20.glGetUniformLocation(dualProgram, "u_s2dAlpha");
					if (dualAlphaTexture != -1)
					{
						GLES20.glUniform1i(dualAlphaTexture, 1);
						dualMvpMatrix = GLES20.glGetUniformLocation(dualProgram, "uMVPMatrix");
					}
				}
			}
		}
	}
	
	/**
	 * Creates and links a program from the given shaders and makes it the current one.
	 */
	private int linkProgram(int vertexShader, int fragmentShader) 
	{
		// Create a program object and store the handle to it.
		final int alphaProgram = GLES20.glCreateProgram();
		
		//Add the shaders to the program
		GLES20.glAttachShader(alphaProgram, vertexShader);
		// The local name shadows the alphaProgram field, which this method does not touch; the
		// link status is not queried.
		GLES20.glAttachShader(alphaProgram, fragmentShader);
		
		//Link it.
		GLES20.glLinkProgram(alphaProgram);
		
		// Leaving the program current is what lets the init method that follows set sampler units
		// with glUniform1i.
		GLES20.glUseProgram(alphaProgram);
		
		return alphaProgram;
	}

	private void initNoiseProgram() 
	{
		noisePosition = GLES20.glGetAttribLocation(noiseProgram, "a_v4Position");
		if (noisePosition != -1)
		{
			GLES20.glEnableVertexAttribArray(noisePosition);
			noiseMvpMatrix = GLES20.glGetUniformLocation(noiseProgram, "uMVPMatrix");
			// sceneTex is the only sampler and is tied to unit 0; rnd_factor and rnd_scale are
			// looked up only when it is found.
			noiseSceneTex = GLES20.glGetUniformLocation(noiseProgram, "sceneTex"); 			 
			if (noiseSceneTex != -1)
			{
				GLES20.glUniform1i(noiseSceneTex, 0);
				noiseRndFactor = GLES20.glGetUniformLocation(noiseProgram, "rnd_factor");
				noiseRndScale = GLES20.glGetUniformLocation(noiseProgram, "rnd_scale");				
			}
		}
	}

	/**
	 * Same lookup chain as initDualProgram, run against the gray program, with the main texture on
	 * unit 0 and the mask on unit 1.
	 */
	private void initAlphaProgram() 
	{
		alphaPosition = GLES20.glGetAttribLocation(alphaProgram, "a_v4Position");
		if (alphaPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(alphaPosition);
			alphaTexCoord = GLES20.glGetAttribLocation(alphaProgram, "a_v2TexCoord");
			if (alphaTexCoord != -1)
			{
				GLES20.glEnableVertexAttribArray(alphaTexCoord);
				alphaColor = GLES20.glGetUniformLocation(alphaProgram, "u_glColor");
				alphaTexture = GLES20.glGetUniformLocation(alphaProgram, "u_s2dTexture");
				if (alphaTexture != -1)
				{
					GLES20.glUniform1i(alphaTexture, 0);
					alphaAlphaTexture = GLES20.glGetUniformLocation(alphaProgram, "u_s2dAlpha");
					if (alphaAlphaTexture != -1)
					{
						GLES20.glUniform1i(alphaAlphaTexture, 1);
						alphaMvpMatrix = GLES20.glGetUniformLocation(alphaProgram, "uMVPMatrix");
					}
				}
			}
		}
	}
	
	/**
	 * No mask sampler here; the texture uses unit 0 only.
	 */
	private void initPlainProgram() 
	{
		plainPosition = GLES20.glGetAttribLocation(plainProgram, "a_v4Position");
		if (plainPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(plainPosition);
			plainTexCoord = GLES20.glGetAttribLocation(plainProgram, "a_v2TexCoord");
			if (plainTexCoord != -1)
			{
				GLES20.glEnableVertexAttribArray(plainTexCoord);
				plainColor = GLES20.glGetUniformLocation(plainProgram, "u_glColor");
				plainTexture = GLES20.glGetUniformLocation(plainProgram, "u_s2dTexture");
				if (plainTexture != -1)
				{
					GLES20.glUniform1i(plainTexture, 0);
					plainMvpMatrix = GLES20.glGetUniformLocation(plainProgram, "uMVPMatrix");
				}
			}
		}
	}
	
	private void initTransProgram() 
	{
		transPosition = GLES20.glGetAttribLocation(transProgram, "a_v4Position");
		if (transPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(transPosition);
			transTexCoord = GLES20.glGetAttribLocation(transProgram, "a_v2TexCoord");
			if (transTexCoord != -1)
			{
				GLES20.glEnableVertexAttribArray(transTexCoord);
				transColor = GLES20.glGetUniformLocation(transProgram, "u_glColor");
				transTexture = GLES20.glGetUniformLocation(transProgram, "u_s2dTexture");
				if (transTexture != -1)
				{
					GLES20.glUniform1i(transTexture, 0);
					transMvpMatrix = GLES20.glGetUniformLocation(transProgram, "uMVPMatrix");
					// The key colour and neighbour step are looked up only after the sampler is
					// found; drawTextured sets both on every trans draw.
					transTransColor = GLES20.glGetUniformLocation(transProgram, "u_v4TransColor");
					transDudv = GLES20.glGetUniformLocation(transProgram, "u_v2DUDV");
				}
			}
		}
	}
	
	private void initRadialFogProgram() 
	{		
		// Only the position attribute is required; once it exists, all six uniform lookups run
		// unconditionally.
		radialFogPosition = GLES20.glGetAttribLocation(radialFogProgram, "a_v4Position");
		if (radialFogPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(radialFogPosition);
			radialFogColor = GLES20.glGetUniformLocation(radialFogProgram, "u_glColor");
			radialFogMvpMatrix = GLES20.glGetUniformLocation(radialFogProgram, "uMVPMatrix");
			radialFogCenter = GLES20.glGetUniformLocation(radialFogProgram, "u_v2FogCenterPos");
			radialFogRadius = GLES20.glGetUniformLocation(radialFogProgram, "u_fFogRadius");
			radialFogOpacity = GLES20.glGetUniformLocation(radialFogProgram, "u_fFogOpacity");
			radialFogScreenSizes = GLES20.glGetUniformLocation(radialFogProgram, "u_v2ScreenSizes");
		}		
	}
	
	private void initFlatFogProgram() 
	{
		// Looks up the radial program's names minus the centre and radius.
		flatFogPosition = GLES20.glGetAttribLocation(flatFogProgram, "a_v4Position");
		if (flatFogPosition != -1)
		{
			GLES20.glEnableVertexAttribArray(flatFogPosition);
			flatFogColor = GLES20.glGetUniformLocation(flatFogProgram, "u_glColor");
			flatFogMvpMatrix = GLES20.glGetUniformLocation(flatFogProgram, "uMVPMatrix");
			flatFogOpacity = GLES20.glGetUniformLocation(flatFogProgram, "u_fFogOpacity");
			flatFogScreenSizes = GLES20.glGetUniformLocation(flatFogProgram, "u_v2ScreenSizes");
		}		
	}
	
	//Texture loading and management
	
	private int createWhiteTexture()
	{
		int whiteTextureId;
		
		final int[] texNames = new int[1];
		
		GLES20.glGenTextures(1, texNames,0);
		OpenglStatic.checkGlError("whiteTextureId create err1: ");
		whiteTextureId = texNames[0];
		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, whiteTextureId);
		OpenglStatic.checkGlError("whiteTextureId create err2: ");
		
		// A non-mipmap minifying filter is needed because only level 0 is uploaded. The default
		// filter expects mipmaps and would leave the texture incomplete, so it would sample as
		// black.
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		OpenglStatic.checkGlError("whiteTextureId create err3: ");
		
		//Texture data
		final ByteBuffer whiteBytes = ByteBuffer.allocate(64*4);
		// 8 x 8 texels x 4 components = 256 bytes, all 0xFF.
		for(int i = 0;i < 64*4;i++)
			whiteBytes.put((byte)0xFF);
		// rewind sets the position back to 0 so glTexImage2D reads from the first byte.
		whiteBytes.rewind();

		// glTexImage2D fills whichever texture is bound on the active unit, here unit 0.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		OpenglStatic.checkGlError("whiteTextureId create err0: ");
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D,			//Target
				 0,									//Level of detail (mipmap level)
				 GLES20.GL_RGBA,						//Preferred texture format
				 8,									//Target width
				 8,									//Target height
				 0,									//Border width in pixels
				 GLES20.GL_RGBA,						//Format of the input data
				 GLES20.GL_UNSIGNED_BYTE,						//The type of a texel component
				 whiteBytes);								//The data
		OpenglStatic.checkGlError("whiteTextureId create err4: ");
		
		return whiteTextureId;
	}

	int createTexture(int width, int height)
	{
		// IntBuffer.allocate gives width*height zeroed ints, one 4-byte RGBA texel each, so the
		// texture starts transparent black; 256 by 128 gives 32768 ints.
		IntBuffer buffer = IntBuffer.allocate(width*height);
		int[] textures = new int[1];
		GLES20.glGenTextures(1, textures, 0);
		int texid = textures[0];

		// The new texture stays bound on whichever unit is active when this returns.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texid);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		return texid;
	}
	
	
	
	
	
	public void drawFlatFog(float fFogOpacity)
	{

		// Builds a new quad the size of the scaled screen on each call. The vertex count passed to
		// glDrawArrays is its float count divided by 3, one vertex per x, y, z triple.
		float rectMesh[] = MapObject.flippedQuad(ScreenHelper.scaledWidth, ScreenHelper.scaledHeight);
	
		Buffer rectVerts = OpenglHelper.toBuffer(rectMesh);

		GLES20.glUseProgram(flatFogProgram);
		
		GLES20.glUniformMatrix4fv(flatFogMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				

		float[] fogOpacity = new float[1];
		float screenSizes[] = new float[2];

		fogOpacity[0] = fFogOpacity;
		
		GLES20.glUniform1fv(flatFogOpacity, 1, fogOpacity,0);	
		
		// Half sizes match what the fog shaders multiply the position plus 1 by.
		screenSizes[0] = ScreenHelper.scaledWidth/2.0f;
		screenSizes[1] = ScreenHelper.scaledHeight/2.0f;			

		GLES20.glUniform2fv(flatFogScreenSizes, 1, screenSizes,0);	
		GLES20.glUniform4fv(flatFogColor, 1, OpenglStatic.getColor(),0);				

		GLES20.glVertexAttribPointer( flatFogPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
		GLES20.glEnableVertexAttribArray(flatFogPosition);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, rectMesh.length/3);
		// Attribute enable state is shared by the whole context, so disabling here stops the next
		// program's draw from reading an array still pointing at this quad's buffer.
		GLES20.glDisableVertexAttribArray(flatFogPosition);

	}	
	
	
	public void drawRadialFog(float fFogCenterX, float fFogCenterY, float fFogRadius, float fFogOpacity)
	{

		float rectMesh[] = MapObject.flippedQuad(ScreenHelper.scaledWidth, ScreenHelper.scaledHeight);
	
		Buffer rectVerts = OpenglHelper.toBuffer(rectMesh);

		GLES20.glUseProgram(radialFogProgram);
		
		GLES20.glUniformMatrix4fv(radialFogMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				

		float[] fogCenter = new float[2];
		float[] fogRadius = new float[1];
		float[] fogOpacity = new float[1];
		float screenSizes[] = new float[2];

		// The fog center is given with y pointing down; the shader works with y pointing up
		fogCenter[0] = fFogCenterX;
		// For a scaled height of 800, a centre y of 100 becomes 700.
		fogCenter[1] = ScreenHelper.scaledHeight-fFogCenterY;
		GLES20.glUniform2fv(radialFogCenter, 1, fogCenter,0);	
		fogRadius[0] = fFogRadius;
		GLES20.glUniform1fv(radialFogRadius, 1, fogRadius,0);	
		fogOpacity[0] = fFogOpacity;
		GLES20.glUniform1fv(radialFogOpacity, 1, fogOpacity,0);	
		// With a scaled width of 1280, the half size is 640, so a position x of 0 maps to 640 and
		// 1 maps to 1280, the same units as the centre.
		screenSizes[0] = ScreenHelper.scaledWidth/2.0f;
		screenSizes[1] = ScreenHelper.scaledHeight/2.0f;			
		GLES20.glUniform2fv(radialFogScreenSizes, 1, screenSizes,0);	
		GLES20.glUniform4fv(radialFogColor, 1, OpenglStatic.getColor(),0);				

		GLES20.glVertexAttribPointer( radialFogPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
		GLES20.glEnableVertexAttribArray(radialFogPosition);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, rectMesh.length/3);
		// Disabled after the draw for the same reason as in drawFlatFog.
		GLES20.glDisableVertexAttribArray(radialFogPosition);

	}	
	
	
	// alphaTexture: a texture id, -1 for the white texture, -2 for the plain program, below -2 for the transparent-color program
	public void drawTextured(int mainTexture, int alphaTexture, int dynaMeshLegth, Buffer rectVerts, Buffer rectTexCoords)
	{	

		// Any alphaTexture of 0 or above is used as the mask texture name unchanged.
		int alphaTextureId = alphaTexture;
		if(alphaTexture==-1)
			alphaTextureId = whiteTexture;

		// alphaTexture 7 uses texture 7 as the mask and -1 uses the white texture, both in the
		// dual program; -2 selects the plain program and -3 or lower the trans program. The same
		// three-way test repeats for binding, drawing and cleanup, so all three must change
		// together.
		if(alphaTexture > -2)
		{
			GLES20.glUseProgram(dualProgram);		

			GLES20.glUniformMatrix4fv(dualMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				
			GLES20.glUniform4fv(dualColor, 1, OpenglStatic.getColor(), 0);				
		}
		else
		if(alphaTexture == -2)
		{
			GLES20.glUseProgram(plainProgram);		

			GLES20.glUniformMatrix4fv(plainMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				
			GLES20.glUniform4fv(plainColor, 1, OpenglStatic.getColor(), 0);				
		}
		else
		{
			GLES20.glUseProgram(transProgram);		

			GLES20.glUniformMatrix4fv(transMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				
			GLES20.glUniform4fv(transTransColor, 1, transparentColorValues, 0);						
			GLES20.glUniform4fv(transColor, 1, OpenglStatic.getColor(), 0);				
			 
			// Holds the per-texel step for the neighbour tests in the trans fragment shader.
			float[] xyz = new float[2];     
			// rectVerts is a ByteBuffer of floats (as every caller passes), holding at least 7.
			// The absolute get calls leave its position unchanged. The step is the reciprocal of
			// the first vertex's negated y and the third vertex's x; for example, a y of -64 gives
			// a step of 1/64. A zero coordinate gives an infinite step.
			xyz[0] = 1/-(((ByteBuffer)rectVerts).getFloat(4));
			xyz[1] = 1/(((ByteBuffer)rectVerts).getFloat(24));
			// xyz[0] becomes u_v2DUDV.x, used for the +x and -x neighbours, and xyz[1] becomes .y.
			GLES20.glUniform2fv(transDudv, 1, xyz,0);				
		}
		
		//Now we bind the specified texture
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mainTexture);
		
		if(alphaTexture > -2)
		{
			// The mask goes to unit 1 for u_s2dAlpha; GL_TEXTURE1 stays the active unit after this
			// call returns.
			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, alphaTextureId);

			//One vertex's worth of data = 3 floats for vertex + 2 floats for texture
			GLES20.glVertexAttribPointer( dualPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
			GLES20.glEnableVertexAttribArray(dualPosition);
			GLES20.glVertexAttribPointer( dualTexCoord, 2, GLES20.GL_FLOAT, false, 0, rectTexCoords);
			GLES20.glEnableVertexAttribArray(dualTexCoord);

			// dynaMeshLegth counts floats, so 12 floats draw 4 vertices as a triangle strip, one
			// quad.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, dynaMeshLegth/3);		
		}
		else
		if(alphaTexture == -2)
		{
			//One vertex's worth of data = 3 floats for vertex + 2 floats for texture
			GLES20.glVertexAttribPointer( plainPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
			GLES20.glEnableVertexAttribArray(plainPosition);
			GLES20.glVertexAttribPointer( plainTexCoord, 2, GLES20.GL_FLOAT, false, 0, rectTexCoords);
			GLES20.glEnableVertexAttribArray(plainTexCoord);

			// This path alone draws separate triangles, so 18 floats give 6 vertices, two
			// triangles.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, dynaMeshLegth/3);		
		}
		else
		{
			//One vertex's worth of data = 3 floats for vertex + 2 floats for texture
			GLES20.glVertexAttribPointer( transPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
			GLES20.glEnableVertexAttribArray(transPosition);
			GLES20.glVertexAttribPointer( transTexCoord, 2, GLES20.GL_FLOAT, false, 0, rectTexCoords);
			GLES20.glEnableVertexAttribArray(transTexCoord);

			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, dynaMeshLegth/3);		
		}

		// Disabling uses the same locations that were enabled above, so the next draw starts with
		// these arrays off.
		if(alphaTexture > -2)
		{
			GLES20.glDisableVertexAttribArray(dualPosition);
			GLES20.glDisableVertexAttribArray(dualTexCoord);
		}
		else
		if(alphaTexture == -2)
		{
			GLES20.glDisableVertexAttribArray(plainPosition);
			GLES20.glDisableVertexAttribArray(plainTexCoord);
		}
		else
		{
			GLES20.glDisableVertexAttribArray(transPosition);
			GLES20.glDisableVertexAttribArray(transTexCoord);
		}
		
	}
	
	
/**
 * Works like the dual path of drawTextured but with the gray program. An alpha of -2 or below
 * draws nothing, and -1 again picks the white mask. A white texel under the white mask comes out
 * as (1.0, 1.0, 0.89) at full alpha, times u_glColor.
 */
public void drawAlphaTextured(int mainTexture, int alpha, int dynaMeshLegth, Buffer rectVerts, Buffer rectTexCoords)
	{	
		if(alpha>-2)
		{	
			int alphaTexture = alpha;
			if(alpha==-1)
				alphaTexture = whiteTexture;
			
			GLES20.glUseProgram(alphaProgram);		

			GLES20.glUniformMatrix4fv(alphaMvpMatrix, 1, false, OpenglStatic.computeMvpMatrix(), 0);				
			GLES20.glUniform4fv(alphaColor, 1, OpenglStatic.getColor(), 0);				

			//Now we bind the specified texture
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mainTexture);

			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			// The mask goes to unit 1 to match the u_s2dAlpha unit set in initAlphaProgram.
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, alphaTexture);

			//One vertex's worth of data = 3 floats for vertex + 2 floats for texture
			GLES20.glVertexAttribPointer( alphaPosition, 3, GLES20.GL_FLOAT, false, 0, rectVerts);
			GLES20.glEnableVertexAttribArray(alphaPosition);
			GLES20.glVertexAttribPointer( alphaTexCoord, 2, GLES20.GL_FLOAT, false, 0, rectTexCoords);
			GLES20.glEnableVertexAttribArray(alphaTexCoord);

			// Draws dynaMeshLegth/3 vertices as a strip, as in the dual path.
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, dynaMeshLegth/3);		

			// Both arrays are turned off again so that no other program reads them through the
			// shared enable state.
			GLES20.glDisableVertexAttribArray(alphaPosition);
			GLES20.glDisableVertexAttribArray(alphaTexCoord);
		}
	}	

}
